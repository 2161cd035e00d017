/*
 * Wraps an RFID reader module's command set in a thin facade over one SerialPortHelper. Each
 * method passes its arguments unchanged, and in the same order, to a single helper method. Only
 * setPort and setBaudRate return a value; the other commands hand their outcome to the listener
 * passed in. The port setters, open(), close() and every command all go through the same helper
 * field, so port settings made on this object apply to the commands issued through it. A separate
 * group of methods sends the same kinds of tag operations to the helper's Gb variants.
 */
package android.rmapi;

import android.rmapi.listener.CallbackListener;
import android.rmapi.listener.RFID_Callbacklistener;
import android.rmapi.listener.Read_Callbacklistener;

import app.bytesutil.SerialPortHelper;

public class RmMoudleApi {

  /**
   * Created with the object and never replaced, so each RmMoudleApi owns its own helper and port
   * state.
   */
  private SerialPortHelper serialHelper = new SerialPortHelper();
  public RmMoudleApi(  ) {
  }
  /**
   * 设置端口
   * @param sPort 串口名字
   */
  public boolean setPort(String sPort ){
    // Returns the helper's result unchanged; this class adds no checking of the name.
    return  serialHelper.setPort(sPort);
  };
  /**
   * 设置波特率
   * @param iBaud  115200 ,9600 .....
   */
  public boolean setBaudRate(int  iBaud){
    // No range check here; the value goes to the helper as given.
    return  serialHelper.setBaudRate(iBaud);
  };

  /**
   * 打开串口
   */
  public void open(){
    serialHelper.open();
  };
  /**
   *  关闭串口
   */
  public void close(){
    serialHelper.close();
  };


  /**
   * Command methods return nothing; their outcome reaches the caller only through the listener
   * passed in.
   */
  public void HSURM_Get_ANT_PWR(CallbackListener callbackListener){
    serialHelper.getAntennaPower(callbackListener);
  };

  public void HSURM_Set_ANT_PWR( int power, CallbackListener callbackListener ){
    serialHelper.setAntennaPower(power,callbackListener);
  }  ;

  /**
   * The four frequency arguments keep their order when passed to setMultiFrequency.
   */
  public void HSURM_Multi_Set_Fre(int REGION, String Frei , int StepFre , int CN, CallbackListener callbackListener ){
    serialHelper.setMultiFrequency(REGION, Frei, StepFre, CN, callbackListener);
  };
  public void HSURM_Multi_Get_Fre(CallbackListener callbackListener){
    serialHelper.getMultiFrequency(callbackListener);
  };
  public void  GET_PROTO_MASK( CallbackListener callbackListener){
    serialHelper.getProtoMask(callbackListener);
  };

  public void SET_PROTO_MASK(int  Proto_MAsk,CallbackListener callbackListener){
    serialHelper.setProtoMask(Proto_MAsk,callbackListener);
  };

  /**
   * Inventory results use RFID_Callbacklistener, not CallbackListener; the matching
   * HSURM_STOP_INVENTORY takes no listener and so reports nothing back through this class.
   */
  public void HSURM_INVENTORYISO_CONTINUE(    int InvType,  int InvParam, RFID_Callbacklistener rfid_callbacklistener){
    serialHelper.startInventory(InvType,InvParam,rfid_callbacklistener);
  };
  public void HSURM_STOP_INVENTORY(  ){
    serialHelper.stopInventory();
  };
  public void HSURM_SELECTMASK( String UII,  int Mask, CallbackListener callbackListener){
    serialHelper.setSelectMask(UII ,Mask,callbackListener);
  };
  public void HSURM_LOCKISO_TAG( String AccPwd,  int Area,  int Action, CallbackListener callbackListener){
    serialHelper.lockTag(AccPwd,Area,Action,callbackListener);
  }
  /**
   * AccPwd and Data stay strings here; WordCount is not compared with the length of Data before
   * forwarding.
   */
  public void HSURM_WRITEISO_TAG( String AccPwd, int MemBank, int WordPtr, int WordCount, String Data,CallbackListener callbackListener){
    serialHelper.writeTag(AccPwd,MemBank,WordPtr,WordCount,Data,callbackListener);
  }
  /**
   * Reads use their own listener type, Read_Callbacklistener, in place of CallbackListener.
   */
  public void HSURM_READ_TAG( String AccPwd,  int MemBank,  int WordPtr,  int WordCount, Read_Callbacklistener read_callbacklistener) {
    serialHelper.readTag(AccPwd,MemBank,WordPtr,WordCount,read_callbacklistener);
  }
  public void HSURM_KILLISO_TAG( String killpassword,CallbackListener callbacklistener){
    serialHelper.killTag(killpassword,callbacklistener);
  }
  public void HSURM_GET_INFO( CallbackListener callbackListener){
    serialHelper.getInfo(callbackListener);
  }

  public void IDATA_INVENTORY_MODEL_SET( int  mode, CallbackListener callbackListener){
    serialHelper.setInventoryMode(mode,callbackListener);
  }
  public void IDATA_INVENTORY_MODEL_GET( CallbackListener callbackListener){
    serialHelper.getInventoryMode(callbackListener);
  }

  /**
   * The save flag is passed through as a plain boolean alongside the two counts.
   */
  public void HSURM_SET_DUTY_CYCLE(int Inv_num,int Inv_time,boolean save, CallbackListener callbackListener){
    serialHelper.setDutyCycle(Inv_num,Inv_time,save,callbackListener);
  }

  public void HSURM_GET_DUTY_CYCLE(CallbackListener callbackListener){
    serialHelper.getDutyCycle(callbackListener);
  }

  /**
   * The array is forwarded by reference without copying, and num is not checked against
   * data.length here.
   */
  public void HSURM_SETFREQUENCY_POINT( int[] data,int num,int fre,CallbackListener callbackListener){
    serialHelper.setFrequencyPoint(data,num,fre,callbackListener);
  }

  public void HSURM_GETFREQUENCY_POINT( CallbackListener callbackListener){
    serialHelper.getFrequencyPoint(callbackListener);
  }

  /**
   * Name and path are forwarded as given; this class does not open or check the file.
   */
  public void HSURM_Down_LoadFw( String name,String path,CallbackListener callbackListener){
    serialHelper.downloadFirmware(name,path,callbackListener);
  }

  public void HSURM_LOSSPOWER_TEST( int time, CallbackListener callbackListener){
    serialHelper.lossPowerTest(time,callbackListener);
  }


  public void HSURM_POWER_SCALE_GET_TEST( CallbackListener callbackListener){
    serialHelper.getPowerScale(callbackListener);
  }

  /**
   * Two sections of start, end and value are passed as six ints in the same order, section one
   * first.
   */
  public void HSURM_POWER_SCALE_SET_TEST(int sec1_start,
                                         int sec1_end,
                                         int sec1_value,
                                         int sec2_start,
                                         int sec2_end,
                                         int sec2_value, CallbackListener callbackListener){
    serialHelper.setPowerScale(sec1_start,sec1_end,sec1_value,sec2_start,sec2_end,sec2_value,callbackListener);
  }

  public void HSURM_TEMPERATURE_GET(CallbackListener callbackListener){
    serialHelper.getTemperature(callbackListener);
  }

  /*GB标签操作*/
  public void IDATA_INVENTORY_GB(     int InvType,  int InvParam, RFID_Callbacklistener rfid_callbacklistener){
    // Takes the same parameters as HSURM_INVENTORYISO_CONTINUE but goes to startInventoryGb;
    // IDATA_STOP_INVENTORY_GB is its matching stop.
    serialHelper.startInventoryGb( InvType,    InvParam, rfid_callbacklistener);
  }
  public void IDATA_STOP_INVENTORY_GB( ){
    serialHelper.stopInventoryGb();
  }
  public void IDATA_SET_SELECTMASK( String  UII,  int  Mask, CallbackListener callbackListener){
    serialHelper.setSelectMaskGb(UII ,Mask,callbackListener);
  }
  public void IDATA_READ_GB_TAG( String  AccPwd,  int  MemBank,   int  WordPtr,   int  WordCount, Read_Callbacklistener read_callbacklistener){
    serialHelper.readGbTag(AccPwd,MemBank,WordPtr,WordCount,read_callbacklistener);
  }

  public void IDATA_WRITE_GB_TAG( String  AccPwd,   int  MemBank,
                                   int  WordPtr,   int  WordCount, String  Data , CallbackListener callbackListener){
    serialHelper.writeGbTag(AccPwd,MemBank,WordPtr,WordCount,Data,callbackListener);
  }

  /**
   * Unlike HSURM_LOCKISO_TAG, this lock takes an extra Cfg value between Area and Action.
   */
  public void IDATA_LOCK_GB_TAG(String AccPwd,  int Area ,  int Cfg,  int Action ,  CallbackListener callbackListener){
    serialHelper.lockGbTag(AccPwd,Area,Cfg,Action,callbackListener);
  }

  public void IDATA_KILL_GB_TAG(String killpassword,CallbackListener callbacklistener){
    serialHelper.killGbTag(killpassword,callbacklistener);
  }


  /**
   * Select and query settings are keyed by a protocol value; the getters take only that value and
   * the listener.
   */
  public void IDATA_SET_SELECT(  int  Protocal,  int  Target,  int  Truncate,  int  Action,  int  MemBank,
                                 int  Pointer, String  Mask, CallbackListener callbackListener){
    serialHelper.setSelect(Protocal,Target,Truncate,Action,MemBank,Pointer,Mask,callbackListener);
  }
  public void IDATA_GET_SELECT(  int  Protocal,     CallbackListener callbackListener){
    serialHelper.getSelect(Protocal,callbackListener);
  }
  public void IDATA_SET_QUERY(  int  Protocal,  int  Sel,  int  Session,  int  Target, CallbackListener callbackListener){
    serialHelper.setQuery(Protocal,Sel,Session,Target,callbackListener);
  }
  public void IDATA_GET_QUERY(int  Protocal,   CallbackListener callbackListener){
    serialHelper.getQuery(Protocal,callbackListener);
  }
  public void IDATA_SET_READ_MODE(  int  flag,  int  addr,  int  len,   CallbackListener callbackListener){
    serialHelper.setReadMode(flag,addr,len,callbackListener);
  }
  public void IDATA_GET_READ_MODE( CallbackListener callbackListener){
    serialHelper.getReadMode(callbackListener);
  }

  /*盘点时数量通知*/
  public void IDATA_Quantity_Notification( int  quantity ){
    // Takes no listener, so nothing about this call comes back through this class.
    serialHelper.notifyQuantity(quantity);
  }

}
