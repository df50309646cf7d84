/*
 * Fixes BaseBean's type parameter to List<Object>, so Jackson reads each item untyped, turning
 * JSON objects into maps.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FootBallTeamBean extends BaseBean<List<Object>> implements Serializable {

    private static final long serialVersionUID = 1L;

}
