/*
 * Lists inquiry records in a RecyclerView and turns each record's status text into a coloured
 * label and a set of action buttons. The owner supplies data with addAllData and a ClickListener
 * with setClickListener. onBindViewHolder fills a GridviewViewHolder and wires its buttons to
 * ClickListener methods, passing the row position, so the owner decides what edit, cancel, quote
 * viewing, customer contact and delete do. Photo or voice attachments are shown in a nested grid
 * through InquiryImgItemAdapter in display-only mode.
 */
package com.seltarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.app.R;
import com.seltarix.app.model.InquiryListModel;
import com.seltarix.app.utils.DensityUtils;
import com.seltarix.app.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class InquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<InquiryListModel> dataList = new ArrayList<>();
    /**
     * Must be set before any button is tapped, since every click handler calls it directly.
     */
    private ClickListener mListener;

    public void setClickListener(ClickListener clickListener) {
        mListener = clickListener;
    }

    public InquiryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Each method receives the position the row had when it was bound.
     */
    public interface ClickListener {
        void edit(int position);

        void cancel(int position);

        void inquiry(int position);

        void customer(int position);

        void delete(int position);
    }

    /**
     * Replaces the list reference outright rather than copying or merging it, then redraws every
     * row.
     */
    public void addAllData(List<InquiryListModel> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.activity_inquiry_gridview_layout, parent,
                false);
        GridviewViewHolder gridviewViewHolder = new GridviewViewHolder(view);
        return gridviewViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        InquiryListModel model = dataList.get(position);
        // The cast holds because onCreateViewHolder only ever creates GridviewViewHolder.
        GridviewViewHolder gridHolder = (GridviewViewHolder) holder;
        gridHolder.inquiry_time.setText(DensityUtils.timeFormat((model.getAddTime()), true));
        gridHolder.inquiry_type.setText(model.getTypeName());

        // Empty content is set to GONE rather than INVISIBLE, so the row closes up instead of
        // leaving a blank gap.
        if (!TextUtils.isEmpty(model.getContent())) {
            gridHolder.inquiry_content.setVisibility(View.VISIBLE);
            gridHolder.inquiry_content.setText(model.getContent());
        } else {
            gridHolder.inquiry_content.setVisibility(View.GONE);
        }
        // Photos take priority: when a record has both, only the photos show. Voice items appear
        // only when the photo list is null or empty, and the grid is hidden when both are. Type 2
        // makes the inner adapter display-only, with no delete icons.
        if (model.getPhotolist() != null && model.getPhotolist()
                .size() > 0) {
            gridHolder.inquiry_img_gridview.setVisibility(View.VISIBLE);
            gridHolder.inquiry_img_gridview.setAdapter(new InquiryImgItemAdapter(model
                    .getPhotolist(), mContext, 2));
        } else {
            if (model.getVoicelist() != null && model.getVoicelist().size() > 0) {
                gridHolder.inquiry_img_gridview.setVisibility(View.VISIBLE);
                gridHolder.inquiry_img_gridview.setAdapter(new InquiryImgItemAdapter(model
                        .getVoicelist(), mContext, 2));
            } else {
                gridHolder.inquiry_img_gridview.setVisibility(View.GONE);
            }
        }


        // The status text selects the layout. "待回复" shows the red button labelled "编辑" (edit) plus
        // the gray button. "已取消" shows only the delete icon. "已回复" shows only the red button
        // labelled "查看报价", which calls inquiry. Any other status hides all three.
        if (model.getTypeName().equals("待回复")) {
            gridHolder.inquiry_type.setBackgroundColor(mContext.getResources().getColor(R.color
                    .guide01));
            // Every branch sets the visibility of all three buttons because rows are recycled;
            // otherwise a reused row would keep the previous record's buttons.
            gridHolder.inquiry_red.setVisibility(View.VISIBLE);
            gridHolder.inquiry_gray.setVisibility(View.VISIBLE);
            gridHolder.inquiry_del.setVisibility(View.GONE);

            // The red label is set in each branch that shows the button, since a recycled row may
            // still carry the other branch's label.
            gridHolder.inquiry_red.setText("编辑");
            gridHolder.inquiry_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.edit(position);
                }
            });
        } else if (model.getTypeName().equals("已取消")) {
            gridHolder.inquiry_type.setBackgroundColor(mContext.getResources().getColor(R.color
                    .guide_indicator));
            gridHolder.inquiry_red.setVisibility(View.GONE);
            gridHolder.inquiry_gray.setVisibility(View.GONE);
            gridHolder.inquiry_del.setVisibility(View.VISIBLE);
            gridHolder.inquiry_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.edit(position);
                }
            });
        } else if (model.getTypeName().equals("已回复")) {
            gridHolder.inquiry_type.setBackgroundColor(mContext.getResources().getColor(R.color
                    .order_state3));
            gridHolder.inquiry_red.setVisibility(View.VISIBLE);
            gridHolder.inquiry_gray.setVisibility(View.GONE);
            gridHolder.inquiry_del.setVisibility(View.GONE);
            gridHolder.inquiry_red.setText("查看报价");
            gridHolder.inquiry_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.inquiry(position);
                }
            });
        } else {
            gridHolder.inquiry_type.setBackgroundColor(mContext.getResources().getColor(R.color
                    .guide_indicator));
            gridHolder.inquiry_red.setVisibility(View.GONE);
            gridHolder.inquiry_gray.setVisibility(View.GONE);
            gridHolder.inquiry_del.setVisibility(View.GONE);
        }

        // The gray and delete handlers are attached for every status, and the visibility set above
        // decides whether they can be tapped. The customer button is never hidden here, so it
        // works on every row.
        gridHolder.inquiry_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancel(position);
            }
        });

        gridHolder.inquiry_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.customer(position);
            }
        });

        gridHolder.inquiry_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delete(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the row's views, looked up once at creation; onBindViewHolder reaches them by casting
     * the holder to this type.
     */
    public class GridviewViewHolder extends RecyclerView.ViewHolder {

        public TextView inquiry_time;
        public TextView inquiry_type;
        public TextView inquiry_content;
        public TextView inquiry_red;
        public TextView inquiry_gray;
        public TextView inquiry_customer;
        public ImageView inquiry_del;
        public GridViewForScrollView inquiry_img_gridview;


        public GridviewViewHolder(View view) {
            super(view);
            inquiry_time = (TextView) view.findViewById(R.id.inquiry_time);
            inquiry_type = (TextView) view.findViewById(R.id.inquiry_type);
            inquiry_content = (TextView) view.findViewById(R.id.inquiry_content);
            inquiry_red = (TextView) view.findViewById(R.id.inquiry_red);
            inquiry_gray = (TextView) view.findViewById(R.id.inquiry_gray);
            inquiry_customer = (TextView) view.findViewById(R.id.inquiry_customer);
            inquiry_del = (ImageView) view.findViewById(R.id.inquiry_del);
            inquiry_img_gridview = (GridViewForScrollView) view.findViewById(R.id
                    .inquiry_img_gridview);
        }
    }

}
