package com.pf.palmplanet.event;

/**
 * Posted after a login. Carries no data: the screens that show the user's own things (mine page,
 * my trips, the store header) reload on it.
 */
public class RefreshEvent {
}
