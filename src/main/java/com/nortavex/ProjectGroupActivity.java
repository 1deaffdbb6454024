/*
 * Builds a grid of cards at runtime from a number typed by the user: each button press adds that
 * many cards to mainLayout, two per horizontal row. The cards are appended, so earlier rows stay
 * and repeated presses add to the grid. Each card holds an image view and an upper-case title
 * taken from the title array.
 */
package com.nortavex;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class ProjectGroupActivity extends AppCompatActivity {

    EditText number;
    LinearLayout mainLayout;
    Button button;
    /**
     * Only four titles exist, so cards beyond the fourth are left without a title.
     */
    String title[]={"Civil Work", "Electric Work", "Plumbing Work", "IT Work"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_group);

        number=findViewById(R.id.number);
        mainLayout=findViewById(R.id.mainLayout);
        button=findViewById(R.id.buttons);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException on empty or non-numeric input, in which
                // case no cards are added.
                int n;
                try {
                    n=Integer.parseInt(number.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Debug output to standard out only.
                System.out.println("Number of cards="+n);
                addGroups(n);
            }
        });
    }


    public void addGroups(int n)
    {
        // two cards per row
        double linearlayout= Math.ceil(n/(double)2);
        System.out.println("Number of linear layouts="+linearlayout);
        // 1-based card number that keeps counting across rows. It stops the second slot of the
        // last row when n is odd and picks each card's title.
        int z=1;

        for(int j=0;j<linearlayout;j++) {
            // One params object is shared by the row, its cards and the titles. With weight 1, the
            // two cards in a row split its width equally, and each gets a margin of 10 on every
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout layout1 = new LinearLayout(getApplicationContext());
            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;
            params.setMargins(10, 10, 10, 10);
            layout1.setLayoutParams(params);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            layout1.setPadding(3, 3, 3, 3);
            for (int i = 0; i < 2; i++) {
                // Skips the second slot once n cards exist, so the last row of an odd count holds
                // a single card.
                if(z<=n) {
                    CardView cardView = new CardView(getApplicationContext());
                    cardView.setLayoutParams(params);
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.textWhite));
                    cardView.setCardElevation(7.0f);
                    cardView.setRadius(5.0f);
                    // Minimum height in pixels, so empty cards still show.
                    cardView.setMinimumHeight(250);
                    LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);


                    TextView textView = new TextView(getApplicationContext());
                    textView.setLayoutParams(params);
                    textView.setTextSize(18.0f);
                    textView.setTextColor(Color.BLACK);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setAllCaps(true);
                    // z is 1-based, so z - 1 indexes the array. For example, card 5 exceeds the
                    // four titles and gets an empty string.
                    textView.setText(z <= title.length ? title[z-1] : "");

                    ImageView imageView = new ImageView(getApplicationContext());
                    // Fixed 150 by 150 pixel image slot above the title.
                    LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(150, 150);
                    imageViewParam.setMargins(5, 5, 5, 5);
                    imageView.setLayoutParams(imageViewParam);

                    linearLayout.addView(imageView);
                    linearLayout.addView(textView);

                    cardView.addView(linearLayout);
                    layout1.addView(cardView);
                    z++;
                }
            }
            // Each finished row is added below any rows from earlier presses.
            mainLayout.addView(layout1);
        }


    }
}
