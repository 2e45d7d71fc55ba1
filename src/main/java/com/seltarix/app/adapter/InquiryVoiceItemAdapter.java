/*
 * Shows an inquiry's voice recordings as rows, each with a delete icon and a tappable body.
 * getView reuses rows through the ViewHolder stored as the view's tag. It routes the delete tap to
 * delVoice and the body tap to getInquiryVoice on the listener set with setVoiceListener. Rows
 * carry no per-item content, so the position passed to the listener is what tells the owner which
 * recording was tapped.
 */
package com.seltarix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltarix.app.R;
import com.seltarix.app.model.VoiceItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价的语音的适配器
 */
public class InquiryVoiceItemAdapter extends MyBaseAdapter {

    private Activity context;
    private List<VoiceItemModel> list = new ArrayList<>();
    private InquiryVoiceListener listener;

    public InquiryVoiceItemAdapter(List list, Activity context) {
        super(list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder cached
        // in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_inquiry_voice_layout, null);
            holder = new ViewHolder();
            holder.inquiry_voice_del = (ImageView) convertView.findViewById(R.id
                    .inquiry_voice_del);
            holder.inquiry_voice_img = (ImageView) convertView.findViewById(R.id
                    .inquiry_voice_img);
            holder.inquiry_voice_ll = (RelativeLayout) convertView.findViewById(R.id
                    .inquiry_voice_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are reassigned on every call, including for recycled views, so a reused row
        // reports its current position rather than the one it was first built for.
        holder.inquiry_voice_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delVoice(position);
            }
        });

        holder.inquiry_voice_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getInquiryVoice(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        ImageView inquiry_voice_del;
        ImageView inquiry_voice_img;
        RelativeLayout inquiry_voice_ll;
    }


    public interface InquiryVoiceListener {
        void delVoice(int id);

        void getInquiryVoice(int id);
    }

    /**
     * Must be called before any row is tapped, since both click handlers call the listener
     * directly.
     */
    public void setVoiceListener(InquiryVoiceListener l) {
        listener = l;
    }
}
