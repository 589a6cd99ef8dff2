package com.dravetor.recite.helper;

/**
 * The list the player was opened from; it decides which videos the player pages through.
 */
public enum DataFrom {
    /**
     * Adding a constant adds another list the player must be able to page through.
     */
    FROM_Home,
    FROM_Activity,
    FROM_Task,
    FROM_Task_Comment,
    FROM_My_Liked,
    FROM_My_Video,
    FROM_Msg_Video,
    FROM_Task_New,
    FROM_Other_User_Like_Video,
    FROM_Other_User_Opus_Video
}
