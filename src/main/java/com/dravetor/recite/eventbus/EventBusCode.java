/*
 * Holds string codes that tag video changes sent over the event bus.
 */
package com.dravetor.recite.eventbus;

public class EventBusCode {

    public static String uploadVideo = "15";
    public static String deleteVideo = "16";
    public static String privateVideo = "17";
}
