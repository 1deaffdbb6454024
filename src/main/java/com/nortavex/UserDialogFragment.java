/*
 * Dialog that lists the users passed to its constructor and hands the chosen one back to the host
 * activity. onCreateView builds the list with a UserDialogAdapter and wires the select button.
 * That button reads the adapter's current choice, stores it as a serializable extra on the
 * activity's intent under a key chosen by type, and dismisses the dialog. With nothing chosen it
 * shows a toast instead and stays open.
 */
package com.nortavex;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class UserDialogFragment extends DialogFragment  {

    RecyclerView userRecycler;
    Button selectBtn;
    UserDialogAdapter userDialogAdapter;
    ArrayList<Users> userList;
    /**
     * Picks the extra key: 1 gives "employee", 2 gives "user1", and any other value gives "user".
     */
    private int type;


    public UserDialogFragment(ArrayList<Users> userList, int type){
        this.userList = userList;
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_dialog_layout, container, false);

        userRecycler = v.findViewById(R.id.userDialog_recyclerView);
        selectBtn = v.findViewById(R.id.userDialog_selectBtn);

        userRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        userRecycler.setHasFixedSize(true);
        userRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The adapter is kept in a field so the button listener can ask it for the current
        // selection.
        userDialogAdapter = new UserDialogAdapter(getActivity().getApplicationContext(), userList);
        userRecycler.setAdapter(userDialogAdapter);

        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialogAdapter.getSelected() != null) {
                    Bundle bundle = new Bundle();

                    // The result is passed through the activity's intent rather than returned, so
                    // the host reads it from its intent extras under this key.
                    bundle.putSerializable(type == 1 ? "employee" : (type == 2 ? "user1" : "user"), userDialogAdapter.getSelected());
                    getActivity().getIntent().putExtras(bundle);
                    getDialog().dismiss();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "Nothing Selected!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent colour replaces the window's default background, so only the inflated
        // layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
