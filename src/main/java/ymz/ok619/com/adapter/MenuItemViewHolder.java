package ymz.ok619.com.adapter;

/**
 * 侧边菜单行的标记
 */
public class MenuItemViewHolder {
	public MenuAdapter.MenuItem item;
}
