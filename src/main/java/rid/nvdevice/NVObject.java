/*
 * Builds keyed records about a tag, with each factory placing a composite key map under "_id" and
 * setting a TYPE_ constant. The key always holds the tag id in "e", plus an hour in "h" for an
 * hour record, or a time in "t" and a gateway in "g" for a ping. Options records carry only "e"
 * and "t". The get*FormId accessors read these key parts back by casting. Extra fields are set
 * with putField, and toString serializes them together with the key through Gson.
 */
package rid.nvdevice;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;

public class NVObject {

    public static final int TYPE_TAGHOUR = 1 ;
    public static final int TYPE_TAGPING = 2 ;
    public static final int TYPE_TAGOPTIONS = 3 ;

    int                 type;
    HashMap<String, Object>  fields = new HashMap<String, Object> ( );

    public static  NVObject createTagHour( String tagId, int hour) {
        NVObject obj = new NVObject ();
        HashMap<String, Object> m = new HashMap<String, Object> ();
        m.put("e", tagId);
        m.put("h", hour);
        // The key sits among the ordinary fields, so putField("_id", null) would remove it.
        obj.fields.put("_id", m);
        obj.type = TYPE_TAGHOUR;
        return obj;
    }
    public static  NVObject createTagPing(  String tagId, long timeMillis, String deviceId) {
        NVObject obj = new NVObject ();
        HashMap<String, Object> m = new HashMap<String, Object> ();
        m.put("e", tagId);
        // timeMillis is read as epoch milliseconds by Date.
        m.put("t", new Date( timeMillis));
        m.put("g", deviceId);
        obj.fields.put("_id", m);
        obj.type = TYPE_TAGPING;
        return obj;
    }
    public static  NVObject createTagOptions(  String tagId, long timeMillis) {
        NVObject obj = new NVObject ();
        HashMap<String, Object> m = new HashMap<String, Object> ();
        m.put("e", tagId);
        m.put("t", new Date( timeMillis));
        obj.fields.put("_id", m);
        obj.type = TYPE_TAGOPTIONS;
        return obj;
    }

    public HashMap<String, Object> getId() { return (HashMap<String, Object>) this.fields.get("_id"); }
    public String                  getTagFormId() { return (String) getId().get("e"); }
    /**
     * The hour is boxed as Integer. On a ping or options object "h" is absent, and unboxing null
     * throws NullPointerException.
     */
    public int                     getHourFormId() { return (int) getId().get("h"); }
    public Date                    getTimeFormId() { return (Date) getId().get("t"); }
    public String                  getGatewayFormId() { return (String) getId().get("g"); }

    public Object 	getField(String n) { return this.fields.get(n); }
    /**
     * A null value removes the key rather than storing null, so a present key never maps to null.
     */
    public void 	putField(String n, Object v) {
        if ( v == null) {
            if ( fields.containsKey(n)) fields.remove(n);
        } else {
            fields.put(n, v);
        }
    }

    /**
     * Returns the live map, so changes made through it change this object.
     */
    public HashMap<String, Object> get() { return this.fields; }
    public int getType() { return this.type; }

    public String	toString() {

        Gson gson = new Gson();
        // The whole fields map is serialized, including the "_id" key map and its Date values.
        return  gson.toJson(fields);

    }

}
