/*
 * Maps analytics implementations to the interface types they serve, each entry tagged with a
 * string key through SnKey. AnalyticsClickHouse and AnalyticsFirebase each appear as both
 * AnalyticsComponent and AnalyticsFunctions under one shared key, while AnalyticsAdjust is bound
 * only as AnalyticsComponent.
 */
package com.fensavik.base.di.modules;

import com.fensavik.base.analytics.components.AnalyticsAdjust;
import com.fensavik.base.analytics.components.AnalyticsClickHouse;
import com.fensavik.base.analytics.components.AnalyticsComponent;
import com.fensavik.base.analytics.components.AnalyticsFirebase;
import com.fensavik.base.analytics.components.AnalyticsFunctions;
import com.fensavik.base.di.annotations.SnKey;

public abstract class AnalyticsBindingsModule {

	@SnKey("ClickHouse")
	public abstract AnalyticsComponent bindClickHouse(AnalyticsClickHouse analyticsClickHouse);

	@SnKey("ClickHouse")
	public abstract AnalyticsFunctions bindClickHouseFunctions(AnalyticsClickHouse analyticsClickHouse);

	@SnKey("FirebaseAnalytics")
	public abstract AnalyticsComponent bindFirebaseAnalytics(AnalyticsFirebase analyticsFirebase);

	@SnKey("FirebaseAnalytics")
	public abstract AnalyticsFunctions bindFirebaseAnalyticsFunctions(AnalyticsFirebase analyticsFirebase);

	/**
	 * Adjust gets only an AnalyticsComponent entry, with no AnalyticsFunctions counterpart in this
	 * class.
	 */
	@SnKey("Adjust")
	public abstract AnalyticsComponent bindAdjust(AnalyticsAdjust analyticsAdjust);

}
