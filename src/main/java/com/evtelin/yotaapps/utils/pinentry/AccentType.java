/*
 * Declares an empty marker annotation retained only in source code.
 */
package com.evtelin.yotaapps.utils.pinentry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccentType { }
