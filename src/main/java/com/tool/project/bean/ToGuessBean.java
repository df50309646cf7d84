/*
 * Only fixes BaseBean's payload as a list of ToGuessDataBean records; it adds no fields of its
 * own.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ToGuessBean extends BaseBean<List<ToGuessDataBean>> implements Serializable {

    private static final long serialVersionUID = 1L;

}
