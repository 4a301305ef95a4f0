/*
 * Flattens a list of sections into one RecyclerView. update rebuilds rows from sections, putting
 * each section's header first and its CleanModel rows after it only while the section is expanded;
 * every change to expansion or selection then rebuilds or redraws the whole list. Item rows reuse
 * CleanAdapter's holder and its static bindRow, so both lists draw rows alike. Selection lives on
 * the models themselves, so a header's check mark is worked out again from its rows at each bind.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk list: a header per section (tap opens or closes it, its check mark selects or clears
 * the whole section) followed, while open, by the section's rows.
 */
public class CacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType picks one of these from the row's class, and onCreateViewHolder builds the
     * matching holder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * onSelectionCleared comes only from a header's check mark clearing a section; toggling a
     * single row always reports onSelectionChanged, even when it unselects that row.
     */
    public interface SelectionListener {
        void onSelectionChanged();

        void onSelectionCleared();
    }

    public interface ItemClickListener {
        void onItemClick(CleanModel model);
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSize;
        ImageView ivSelected;

        SectionViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_clean_section_title);
            tvSize = itemView.findViewById(R.id.item_clean_section_size);
            ivSelected = itemView.findViewById(R.id.item_clean_section_selected);
        }
    }

    private final Context context;
    /**
     * Kept by reference, so the expanded flags set on these models carry over every time update
     * rebuilds rows.
     */
    private List<CleanSectionModel> sections = new ArrayList<>();
    /** The visible rows: a CleanSectionModel or a CleanModel each. */
    private final List<Object> rows = new ArrayList<>();
    public SelectionListener selectionListener;
    public ItemClickListener itemClickListener;

    public CacheAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, not a copy, then builds the visible rows from it at once.
     */
    public void setSections(List<CleanSectionModel> sections) {
        this.sections = sections;
        update();
    }

    /**
     * Example: two sections, the first expanded with 3 rows and the second collapsed, give rows =
     * [S1, r1, r2, r3, S2], so the count is 5.
     */
    private void update() {
        rows.clear();
        for (CleanSectionModel section : sections) {
            rows.add(section);
            if (section.expanded) {
                rows.addAll(section.data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof CleanSectionModel ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SECTION) {
            return new SectionViewHolder(inflater.inflate(R.layout.item_clean_section, parent, false));
        }
        // The holder gets a null adapter; rows here are bound through the static bindRow and set
        // their own click listeners below.
        return new CleanAdapter.CleanAppViewHolder(null, inflater.inflate(R.layout.item_clean_app, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof CleanSectionModel) {
            CleanSectionModel section = (CleanSectionModel) row;
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.tvTitle.setText(section.titleRes);
            sectionHolder.tvSize.setText(CleanModel.sizeText(section.totalSize));
            // all starts true, so an empty section counts as fully selected: it shows the selected
            // mark, and a tap changes no row but calls onSelectionCleared.
            boolean all = true;
            for (CleanModel model : section.data) {
                all &= model.selected;
            }
            sectionHolder.ivSelected.setImageResource(all ? R.drawable.clean_app_selected : R.drawable.clean_app_unselect);
            // Captured at bind time. Example: with 2 of 3 rows selected, all is false, the mark
            // shows unselected, and a tap selects all three; notifyDataSetChanged then rebinds, so
            // the next tap clears them.
            final boolean select = !all;
            holder.itemView.setOnClickListener(v -> {
                section.expanded = !section.expanded;
                // Collapsing only hides the rows; their selected flags stay as they were.
                update();
            });
            sectionHolder.ivSelected.setOnClickListener(v -> {
                for (CleanModel model : section.data) {
                    model.selected = select;
                }
                notifyDataSetChanged();
                if (selectionListener != null) {
                    if (select) {
                        selectionListener.onSelectionChanged();
                    } else {
                        selectionListener.onSelectionCleared();
                    }
                }
            });
        } else {
            CleanModel model = (CleanModel) row;
            CleanAdapter.bindRow(context, (CleanAdapter.CleanAppViewHolder) holder, model);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(model);
                }
            });
            ((CleanAdapter.CleanAppViewHolder) holder).ivSelected.setOnClickListener(v -> {
                model.selected = !model.selected;
                // Redraws every row, not just this one, because the section header's mark depends
                // on all of its rows.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
