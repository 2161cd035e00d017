/*
 * A tag carrying a caller-given type string and a data string that getId returns as-is.
 */
package rid.ptdevice;

public class UnknownTag extends Tag
{
    String _tagType;
    String _tagData;

    public UnknownTag(String tagType, String tagData)
    {
        this._tagType = tagType;
        this._tagData = tagData;
    }


    public String getId()
    {
        return _tagData;
    }

    public String getTagType()
    {
        return _tagType;
    }
}
