package com.tool.project.application;

/**
 * The one shared data holder of the HTTP layer.
 */
public class ProjectDataManage {

	private static ProjectDataManage instance;

	private ProjectDataManage() {
	}

	/**
	 * Synchronized so that two threads on the first call cannot each create an instance.
	 */
	public static synchronized ProjectDataManage getInstance() {
		if (instance == null) {
			instance = new ProjectDataManage();
		}
		return instance;
	}
}
