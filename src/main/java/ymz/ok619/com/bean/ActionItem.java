package ymz.ok619.com.bean;

/**
 * 选项条目：选择菜单的一项，或字典中的一个代码/名称
 */
public class ActionItem {
	/** 显示名称（同 codename） */
	public String name;
	/** 字典名称（同 name） */
	public String codename;
	/** 代码（同 value、price） */
	public String code;
	/** 取值（同 code） */
	public String value;
	/** 价格（同 code） */
	public String price;
	/** 是否选中 */
	public boolean selected;
	/** 菜单类型 */
	public int type;

	/**
	 * 菜单项
	 */
	public ActionItem(String name, int type) {
		this.name = name;
		this.codename = name;
		this.type = type;
	}

	/**
	 * 字典项或名称/取值对，order 为排序号
	 */
	public ActionItem(String codename, String code, int order) {
		this.name = codename;
		this.codename = codename;
		this.code = code;
		this.value = code;
		this.price = code;
	}
}
