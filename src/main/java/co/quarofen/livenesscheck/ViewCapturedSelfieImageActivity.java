/*
 * Fills the screen with an ImageView, built in code, that shows the file named by the
 * image_path_key extra.
 */
package co.quarofen.livenesscheck;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the selfie just taken. */
public class ViewCapturedSelfieImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // decodeFile returns null for a missing or unreadable file, which leaves the view blank.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_path_key")));
        setContentView(image);
    }
}
