package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng's social SDK: one service per descriptor. */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		String key = descriptor + type;
		if (!services.containsKey(key)) {
			services.put(key, new UMSocialService());
		}
		return services.get(key);
	}
}
