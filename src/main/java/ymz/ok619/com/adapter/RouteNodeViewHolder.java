/*
 * Row tag through which RouteStepAdapter exposes a step's entrance node.
 */
package ymz.ok619.com.adapter;

import com.baidu.mapapi.search.core.RouteNode;

/**
 * 路线步骤行的标记（该步起点）
 */
public class RouteNodeViewHolder {
	public RouteNode node;
}
