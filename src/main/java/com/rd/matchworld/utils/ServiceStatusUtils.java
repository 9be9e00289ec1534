/*
 * Reports whether a service with the given fully qualified class name appears among the first 100
 * running services the activity manager returns.
 */
package com.rd.matchworld.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceStatusUtils {
	public static boolean isServiceRunning(Context context, String serviename){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(100);
		
		for (ActivityManager.RunningServiceInfo info : runningServices) {
			String classname = info.service.getClassName();
			// equals is called on the argument, so a null name throws.
			if(serviename.equals(classname)){
				return true;				
			}	
		}
		return false;
	}
}
