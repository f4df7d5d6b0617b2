package hdop.lost_dir_demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric, the app's host here, launches MainActivity as the launcher would and
 * its first screen is drawn into target/launch.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
    @Test
    public void launch() throws Exception
    {
        MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
        View view=activity.getWindow().getDecorView();
        Bitmap bitmap=Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out=new FileOutputStream("target/launch.png")) { bitmap.compress(Bitmap.CompressFormat.PNG,100,out); }
    }
}
