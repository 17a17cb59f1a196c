/* Stand-in for TUIKit's GroupChatManagerKit (TUIKit can't be had here): a group's members from the in-memory IMServer. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit instance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return instance;
    }

    /** The users who opened the group or wrote in it, in that order, with their profiles. */
    public List<TIMUserProfile> getGroupMembers(String groupId) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : IMServer.groups.getOrDefault(groupId, Collections.emptySet())) list.add(IMServer.profile(id));
        return list;
    }
}
