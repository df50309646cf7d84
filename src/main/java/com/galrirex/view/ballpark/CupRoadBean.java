/*
 * Sets BaseBean's type argument to List<Object> and makes it Serializable, adding no fields or
 * methods.
 */
package com.galrirex.view.ballpark;

import com.tool.project.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CupRoadBean extends BaseBean<List<Object>> implements Serializable{

private static final long serialVersionUID = 1L;
	
}
