package com.umeng.socialize.controller;

/** Stand-in for Umeng's social SDK: the kind of service asked for. */
public enum RequestType {
	SOCIAL, ANALYTICS
}
