package com.ro.lib.online.service.social;

/**
 * Social providers a user or venue can be connected to; stored by name, so constant names must
 * stay stable.
 */
public enum ExternalConnectionProvider {
	/**
	 * Stored by name, so renaming a constant leaves existing rows unmatched.
	 */
	FACEBOOK, TWITTER;
}
