/*
 * One inquiry with its text, type, time, reply and media. The media come as comma-separated
 * strings in arrayPhoto and arrayVideo. photolist and voicelist are the only fields with setters,
 * so they can hold lists the app builds itself; nothing in this class fills them from the strings.
 */
package com.seltarix.app.model;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One inquiry from Inquiry/GetSubInquiryList.
 */
public class InquiryListModel implements Serializable {
    private int messageID;
    private String content;
    private String typeName;
    private String addTime;
    /**
     * Splitting "a.jpg,b.jpg" on commas gives two entries, but "".split(",") gives one empty
     * entry, so check for empty before splitting.
     */
    private String arrayPhoto; // comma separated
    private String arrayVideo; // comma separated
    private String replyContent;
    private String select1;
    private String select2;
    /**
     * PhotoInfo comes from the GalleryFinal library; serializing this object also serializes each
     * element of both lists, so their types must support that.
     */
    private List<PhotoInfo> photolist;
    private List<VoiceItemModel> voicelist;

    public int getMessageID() {
        return messageID;
    }

    public String getContent() {
        return content;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getArrayPhoto() {
        return arrayPhoto;
    }

    public String getArrayVideo() {
        return arrayVideo;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSelect1() {
        return select1;
    }

    public String getSelect2() {
        return select2;
    }

    public List<PhotoInfo> getPhotolist() {
        return photolist;
    }

    public void setPhotolist(List<PhotoInfo> photolist) {
        this.photolist = photolist;
    }

    public List<VoiceItemModel> getVoicelist() {
        return voicelist;
    }

    public void setVoicelist(List<VoiceItemModel> voicelist) {
        this.voicelist = voicelist;
    }
}
