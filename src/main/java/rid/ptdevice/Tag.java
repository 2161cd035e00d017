/*
 * Base tag giving each subclass an ID via getId, a type name and a map of named attributes that
 * parseAttr can fill from text.
 */
package rid.ptdevice;

import java.util.HashMap;

public abstract class Tag
{
    HashMap<String, Object> _map;

    /**
     * Returns the tag type, by default the simple class name.
     */
    public String getTagType()
    {
        return this.getClass().getSimpleName();
    }

    public Tag()
    {
        _map = new HashMap<String, Object>();
    }


    public void parseAttr(String attrMsg)
    {
        String[] pairs = attrMsg.split("=");
        // Needs exactly one '=' with both sides non-empty; only key T is stored, as a Float, so
        // "T=36.5" stores 36.5f and other keys are dropped; a non-numeric value makes parseFloat
        // throw.
        if (pairs.length == 2 && pairs[0].length() > 0 && pairs[1].length() > 0)
        {
            switch (pairs[0].trim())
            {
                case "T":
                    _map.put("T", Float.parseFloat(pairs[1].trim()));
                    break;
            }
        }
    }

    public Object getAttr(String attrId)
    {
        return _map.get(attrId);
    }

    public void putAttr(String attrId, Object value)
    {
        _map.put(attrId, value);
    }

    public boolean hasAttr(String attrId)
    {
        return _map.containsKey(attrId);
    }

    public String toString()
    {
        return getId();
    }

    public abstract String getId();

}
