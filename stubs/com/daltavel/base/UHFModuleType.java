package com.daltavel.base;

/**
 * Stand-in for the PDA vendor's UHF SDK (not served by any registry): the module kinds the
 * app's code compares against.
 */
public enum UHFModuleType {
    UM_MODULE,
    SLR_MODULE
}
