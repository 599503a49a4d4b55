/*
 * Holds three strings describing an app: the user type it serves, its type and its version number.
 * Each is read and written through its own getter and setter pair, and each is null until set.
 */
package app.chat.model;

public class AppVersion<T> {
	// APP所属用户类型
	private String app_user_type;

	private String app_type;
	
	private String version_number;

	public String getApp_user_type() {
		return app_user_type;
	}

	public void setApp_user_type(String app_user_type) {
		this.app_user_type = app_user_type;
	}

	public String getApp_type() {
		return app_type;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public String getVersion_number() {
		return version_number;
	}

	public void setVersion_number(String version_number) {
		this.version_number = version_number;
	}
	
}
