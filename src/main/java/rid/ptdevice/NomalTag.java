/*
 * Tag whose type and ID are plain strings given at construction; getId returns the data string
 * unchanged.
 */
package rid.ptdevice;

public class NomalTag extends Tag
{
    String _tagType;
    String _tagData;

    public NomalTag(String tagType, String tagData)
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
