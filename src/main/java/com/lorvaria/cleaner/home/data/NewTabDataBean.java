/*
 * Plain holder whose public id and name fields are filled from the tab service's answer.
 */
package com.lorvaria.cleaner.home.data;

/** One home tab as the backend's tab service returns it. */
public class NewTabDataBean {
    public String id;
    public String name;
}
