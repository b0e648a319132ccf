package ymz.ok619.com.adapter;

import com.zalladex.view.sortlistview.ContactBean;

/**
 * 车系、车型列表行的标记
 */
public class CarItemTag {
	public ContactBean contact;
}
