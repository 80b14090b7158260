package prinevo.utils.pkcs.pkcs7;

import prinevo.utils.pkcs.pkcs7.content.Content;

/** ContentInfo ::= SEQUENCE { contentType, content [0] EXPLICIT ANY }: a content and its type. */
public class ContentInfo
{
	private final Content content;

	public ContentInfo(Content content)
	{
		this.content = content;
	}

	public Content getContent()
	{
		return content;
	}
}
