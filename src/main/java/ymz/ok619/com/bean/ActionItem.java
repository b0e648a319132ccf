/*
 * One choice in a selection menu, or one code and name pair from a dictionary, with a flag for
 * whether it is selected.
 */
package ymz.ok619.com.bean;

/**
 * 选项条目：选择菜单的一项，或字典中的一个代码/名称
 */
public class ActionItem {
	/** 显示名称 */
	public String name;
	/** 代码 */
	public String code;
	/** 是否选中 */
	public boolean selected;
	/** 菜单类型 */
	public int type;

	/**
	 * 菜单项
	 */
	public ActionItem(String name, int type) {
		// Menu items carry no code; dictionary items carry no type.
		this.name = name;
		this.type = type;
	}

	/**
	 * 字典项或名称/取值对，order 为排序号
	 */
	public ActionItem(String codename, String code, int order) {
		this.name = codename;
		this.code = code;
	}
}
