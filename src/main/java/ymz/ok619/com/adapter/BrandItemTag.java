package ymz.ok619.com.adapter;

import com.zalladex.view.sortlistview.ContactBean;

/**
 * 品牌列表行的标记
 */
public class BrandItemTag {
	public ContactBean contact;
}
