/*
 * Binds a list of feedback models to rows that each show a numbered label, observation and remarks
 * text fields, five rating radio buttons, a camera button and a horizontal image strip. Edits flow
 * straight back into the models: each holder owns two TextWatchers that write into the model at
 * the position they were last given. The rating buttons store both an index and a label. The
 * camera button passes the row's position and model to the hosting activity, which must be a
 * ScoutFeedbackCreate or a ScoutFeedbackCreateKptl. Callers read the edited data back through the
 * list getters, which return the same list the adapter changes in place.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScoutFeedbackAdapter extends RecyclerView.Adapter<ScoutFeedbackAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference, so edits made in the rows change the caller's list and its model objects
     * directly.
     */
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    OnItemClickListener onItemClickListener;

    /**
     * Leaves every field null; getItemCount throws until a list is supplied through getUpdateList.
     */
    public ScoutFeedbackAdapter() {

    }

    public ScoutFeedbackAdapter(Context context, ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.scoutFeedbackModelArrayList = scoutFeedbackModelArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ScoutFeedbackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets its own pair of watchers; they are created once here and only
        // repointed to a new row in onBindViewHolder.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_scout_feedback, parent, false), new MyObservationEditTextListener(), new MyRemarksEditTextListener());
        return viewHolder;
    }

    public ArrayList<ScoutFeedbackModel> getScoutFeedbackModelArrayList() {
        return scoutFeedbackModelArrayList;
    }

    public void getUpdateList(ArrayList<ScoutFeedbackModel> modelArrayList, final int pos) {
        // Replaces the whole list reference and redraws every row.
        this.scoutFeedbackModelArrayList = modelArrayList;
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public void getUpdateList2(ScoutFeedbackModel model, final int pos) {
        // Replaces one element in the current list; pos must be within 0 to size-1, or set throws,
        // and every row is redrawn, not only pos.
        scoutFeedbackModelArrayList.set(pos, model);
        notifyDataSetChanged();
    }

    public ArrayList<ScoutFeedbackModel> getArrayListData() {
        return scoutFeedbackModelArrayList;
    }


    /**
     * Points at one model row through position, which onBindViewHolder sets before it fills the
     * field.
     */
    private class MyObservationEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change stores the field's full current text, so the model always matches what
            // the row shows.
            scoutFeedbackModelArrayList.get(position).setObservation_before(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }

    private class MyRemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same as the observation watcher, but writes the remarks text.
            scoutFeedbackModelArrayList.get(position).setRemarks_before(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }

    /**
     * Shows a stored rating index on the five buttons: 0 is excellent, 1 very good, 2 good, 3 very
     * bad and 4 bad. Any other value, such as the model's default of -1, leaves all five
     * unchecked.
     */
    private void setRadio(final ViewHolder viewHolder, int isCheck) {
        System.out.println("SELECT:" + isCheck);//0 1 2 3 4
        int select = isCheck;
        RadioButton excellent = viewHolder.excellent;
        RadioButton very_good = viewHolder.very_good;
        RadioButton good = viewHolder.good;
        RadioButton bad = viewHolder.bad;
        RadioButton very_bad = viewHolder.very_bad;

        // All five are cleared first because holders are recycled; without this, a row could keep
        // the check left by the row it showed before.
        excellent.setChecked(false);
        very_good.setChecked(false);
        good.setChecked(false);
        very_bad.setChecked(false);
        bad.setChecked(false);

        if (select == 0) {
            excellent.setChecked(true);
        }
        if (select == 1) {
            very_good.setChecked(true);
        }

        if (select == 2) {
            good.setChecked(true);
        }

        if (select == 3) {
            very_bad.setChecked(true);
        }

        if (select == 4) {
            bad.setChecked(true);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The position is updated before setText, because setText fires the watcher; otherwise the
        // bound text would be written into the row this holder showed previously.
        holder.myObservationEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.observation_tie.setText(scoutFeedbackModelArrayList.get(position).getObservation_before());

        // The strip is shown only when the bitmap list is non-null and non-empty; both other cases
        // hide it, so a recycled holder never keeps an earlier row's images.
        if (scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap() != null) {
            Log.e("ScoutFeedbackAdapter", "pos=" + position + ",size=" + scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap().size());
            if (scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap().size() > 0) {
                holder.recycler_view.setVisibility(View.VISIBLE);
                // A new inner adapter is built on every bind, with this row's bitmaps, creator
                // image paths, the listener and the row position.
                ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(context,
                        scoutFeedbackModelArrayList.get(position).getArrayListImgBitmap(),
                        scoutFeedbackModelArrayList.get(position).getCreator_img_path(),
                        onItemClickListener, position);

                holder.recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recycler_view.setNestedScrollingEnabled(false);
                holder.recycler_view.setAdapter(scoutAndFeedbackImageAdapter);
                holder.recycler_view.setHasFixedSize(true);
            } else {
                holder.recycler_view.setVisibility(View.GONE);
            }
        } else {
            holder.recycler_view.setVisibility(View.GONE);
        }

        // Numbers rows from one: position 0 with the name "Helmet" reads "1) Helmet*".
        holder.tv_name.setText((position + 1) + ") " + scoutFeedbackModelArrayList.get(position).getName_before() + "*");

        // The click handlers capture the position given to this bind and use that value, not the
        // holder's current adapter position.
        holder.capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any context that is not a ScoutFeedbackCreate is cast to
                // ScoutFeedbackCreateKptl, so hosting this adapter in any other activity throws
                // ClassCastException on tap.
                if (context instanceof ScoutFeedbackCreate) {
                    ((ScoutFeedbackCreate) context).getImageCameraDialog2(position, scoutFeedbackModelArrayList.get(position));
                } else {
                    ((ScoutFeedbackCreateKptl) context).getImageCameraDialog2(position, scoutFeedbackModelArrayList.get(position));
                }
            }
        });

        holder.myRemarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarks_tie.setText(scoutFeedbackModelArrayList.get(position).getRemarks_before());

        // Restores the row's saved rating so that a recycled holder shows this row's choice.
        setRadio(holder, scoutFeedbackModelArrayList.get(position).getRating());

        holder.excellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index and the label are stored together; both must match the setRadio
                // mapping, or the saved label and the checked button will differ.
                scoutFeedbackModelArrayList.get(position).setRating(0);
                scoutFeedbackModelArrayList.get(position).setRating_sel(context.getResources().getString(R.string.excellent));
                setRadio(holder, 0);
            }
        });

        holder.very_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoutFeedbackModelArrayList.get(position).setRating(1);
                scoutFeedbackModelArrayList.get(position).setRating_sel(context.getResources().getString(R.string.very_good));
                setRadio(holder, 1);
            }
        });

        holder.good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoutFeedbackModelArrayList.get(position).setRating(2);
                scoutFeedbackModelArrayList.get(position).setRating_sel(context.getResources().getString(R.string.good));
                setRadio(holder, 2);
            }
        });

        holder.very_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // very_bad is index 3 and bad is index 4, the same order setRadio uses.
                scoutFeedbackModelArrayList.get(position).setRating(3);
                scoutFeedbackModelArrayList.get(position).setRating_sel(context.getResources().getString(R.string.very_bad));
                setRadio(holder, 3);
            }
        });

        holder.bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoutFeedbackModelArrayList.get(position).setRating(4);
                scoutFeedbackModelArrayList.get(position).setRating_sel(context.getResources().getString(R.string.bad));
                setRadio(holder, 4);
            }
        });
    }

    @Override
    public int getItemCount() {
        return scoutFeedbackModelArrayList.size();
    }

    /**
     * Holds the row's views and its two watchers; the watchers are attached once here, so
     * rebinding never stacks extra listeners on the same field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        EditText observation_tie;
        EditText remarks_tie;
        RadioButton excellent;
        RadioButton very_good;
        RadioButton very_bad;
        RadioButton good;
        RadioButton bad;
        ImageView capturepicture;
        public MyObservationEditTextListener myObservationEditTextListener;
        public MyRemarksEditTextListener myRemarksEditTextListener;
        RecyclerView recycler_view;

        public ViewHolder(@NonNull View itemView, MyObservationEditTextListener observationEditTextListener, MyRemarksEditTextListener remarksEditTextListener) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            excellent = (RadioButton) itemView.findViewById(R.id.excellent_radioBtn);
            observation_tie = itemView.findViewById(R.id.observation_tie);
            capturepicture = itemView.findViewById(R.id.capturepicture);
            remarks_tie = itemView.findViewById(R.id.remarks_tie);
            recycler_view = itemView.findViewById(R.id.recycler_view);

            //This one is for observation EditText
            this.myObservationEditTextListener = observationEditTextListener;
            observation_tie.addTextChangedListener(myObservationEditTextListener);

            //This one is for remarks  EditText
            this.myRemarksEditTextListener = remarksEditTextListener;
            remarks_tie.addTextChangedListener(myRemarksEditTextListener);

            very_good = (RadioButton) itemView.findViewById(R.id.very_good_radioBtn);
            very_bad = (RadioButton) itemView.findViewById(R.id.very_bad_radioBtn);
            good = (RadioButton) itemView.findViewById(R.id.good_radioBtn);
            bad = (RadioButton) itemView.findViewById(R.id.bad_radioBtn);
            good = (RadioButton) itemView.findViewById(R.id.good_radioBtn);

        }
    }
}
