/*
 * Keeps one emulated gateway, with an id of "PH" plus the Android ID, and turns Bluetooth bytes
 * and an RSSI into a ParseResult. parseBT hands the bytes to Record.parseBT, then finds or creates
 * the NVTagCache for that record's tag id and feeds the record to it. It then copies the cache's
 * count, patch total and popped NVObject list into the result. The cache map, location and
 * record-id counter are shared state, read and written through synchronized methods. getInstance
 * returns null until init has run.
 */
package rid.nvdevice;

import android.app.Activity;
import android.location.Location;
import android.provider.Settings;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NVEmulator {
    
    /**
     * Set only by init; null before that.
     */
    static NVEmulator s_phone ;
    
    HashMap<String, NVTagCache>   nvTagCaches = new HashMap<String, NVTagCache> ( );
    /**
     * Starts at 2^32, and stepRecordId adds 2^32 per call, so every id handed out is a multiple of
     * 2^32.
     */
    long nextRecordId = 4294967296L ;
    String deviceId;

    Location location; 
    
    public synchronized void clearCache() {
    	nvTagCaches.clear();
    	
    }
    public NVEmulator( String deviceId){
        // Uppercasing means ids differing only in letter case become equal; a null deviceId throws
        // NullPointerException here.
        this.deviceId = deviceId.toUpperCase();
       
    }
    public synchronized void setLocation(Location location) {
    	this.location = location;
    }
    public synchronized Location getLocation() {
    	return this.location;
    }
    
    public static void   init( Activity activity) {
    	String androidId = Settings.Secure.getString(
    			activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Each call replaces any earlier instance, so its tag caches and record counter are
        // dropped.
        s_phone =  new NVEmulator( "PH" + androidId );
    
    }
    
    public static NVEmulator  getInstance() { return s_phone; }
    
   
    public String getDeviceId() { return deviceId ; }
    
    synchronized NVTagCache   findCache( NVTag tag ) {
       return  nvTagCaches.get( tag.getId() );
    }
    /**
     * Puts the new cache under the tag id, replacing any cache already stored for that id.
     */
    synchronized NVTagCache   createCache( NVTag tag ) {
    	NVTagCache cache = new NVTagCache(tag) ;
    	nvTagCaches.put( tag.getId(), cache );
    	return cache;
    }
   
    public ParseResult   parseBT(byte[] buff, int rssi) {
      // Passes the current time in epoch milliseconds as timeMillis.
      return parseBT(buff, rssi, new Date().getTime());
    }
    public ParseResult   parseBT(byte[] buff, int rssi, long timeMillis) {

        ParseResult r = new ParseResult();
        // A null record means the bytes could not be parsed; the result is then only marked failed
        // and holds no record or items.
        Record  rec = Record.parseBT(this, buff, rssi, timeMillis);
        NVTagCache  cache = null;
        if ( rec != null) {
			 cache = findCache(rec.getTag());
			
	        // The first record seen for a tag id creates its cache; later records with the same id
	        // reuse it.
	        if ( cache == null )
	        {
	             cache = createCache(rec.getTag());
	        }
	        cache.analyse( rec );
			
		    // The counts are read after analyse, so they already include this record.
		    r.parsedCount = cache.getCacheCount();
	        r.patchTotal  = cache.getPatchTotal();
	        r.ok( rec, cache.popResults(this) );
			
        }else {
        	r.failed();
		}
        return r;
    }
    
    public static class RumData {
    	long         bits;
    	int          motion;
    }
    public static class ParseResult {
    	int                 parsedCount;
    	int                 patchTotal;
    	Record              record; 
        List<NVObject>  nvItems;
        boolean             result;
        boolean             forzen;
        
        public boolean	isOK() { return this.result; }
        /**
         * Compares counts, e.g. 3 parsed of 3 gives true; a failed result leaves both at 0, so it
         * also reports true.
         */
        public boolean	isFull() { return this.parsedCount >= this.patchTotal; }
        public int		 getPatchTotal( ) { return this.patchTotal; }
        public int     getParsedCount( ) { return this.parsedCount ; }
        public boolean	isForzen() {return forzen; }
        public boolean	hasData( ) {return this.nvItems != null && this.nvItems.size() > 0; }
        public Record getRecord() {return record; }  
        public List<NVObject> getItems() { return this.nvItems; }
        
        void failed() { result = false ; }
        void ok( Record rec , List<NVObject> objects) {
            this.record = rec;
        	this.nvItems = objects;
        	this.result = true  ;
        }
    }
    
    /**
     * The first call returns 4294967296 and the next returns 8589934592, and the lock keeps
     * concurrent callers from getting the same id.
     */
    public synchronized long stepRecordId() {  
         long n = nextRecordId ;
         nextRecordId += 4294967296L;
         return n;
  }


}
