/*
 * Drives MainActivity through Robolectric the way a user would, with synthetic taps on its canvas
 * view, direct key-up calls and item clicks on its list views, and then checks the activity's
 * fields (stat, path, counts) and the strings its canvas draws. The helpers build on each other:
 * browse taps from the intro into the browser, climbs to "/" and walks down one path part at a
 * time. analyse calls browse, picks LOST.DIR, taps to start the scan and polls stat until the
 * background work sets it to 2. Every test gets a newly set-up activity and its own temporary
 * folder.
 */
package hdop.lost_dir_demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of JOBS.md, run from MainActivity as Robolectric launches it, and the signature rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Rule public TemporaryFolder tmp=new TemporaryFolder();

    /**
     * JUnit makes a new test instance for each test method, so this initializer gives every test a
     * freshly set-up activity that starts with stat 0.
     */
    MainActivity a=Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the single child of the content frame, so assertSame against canvasView or a list
     * view shows which screen is current.
     */
    View content() { return ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0); }

    void tap()
    {
        // Sends a down and then an up at (10,10). Idling the main looper runs any tasks posted in
        // response, so the screen change is done before the next assertion.
        a.canvasView.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,10,10,0));
        a.canvasView.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_UP,10,10,0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls onKeyUp directly instead of dispatching through the window, so only the activity's own
     * key handling is exercised.
     */
    void key(int code) { a.onKeyUp(code,new KeyEvent(KeyEvent.ACTION_UP,code)); }

    List<String> rows(ListView list)
    {
        List<String> r=new ArrayList<>();
        for (int i=0;i<list.getAdapter().getCount();i++) r.add((String)list.getAdapter().getItem(i));
        return r;
    }

    void click(ListView list,String item)
    {
        int i=rows(list).indexOf(item);
        // Fails with the item text as the message when the row is absent, instead of clicking
        // index -1.
        assertTrue(item,i>=0);
        list.performItemClick(list.getAdapter().getView(i,null,list),i,i);
    }

    List<String> drawn()
    {
        final List<String> texts=new ArrayList<>();
        // Only strings passed to this drawText overload are recorded, so assertions compare whole
        // drawn strings such as a label with its number appended.
        a.canvasView.onDraw(new Canvas()
        {
            @Override public void drawText(String text,float x,float y,Paint paint) { texts.add(text); }
        });
        return texts;
    }

    /** From the intro, through the browser: up to "/", then down to dir. */
    void browse(File dir) throws Exception
    {
        tap();
        while (!a.path.equals("/")) click(a.stickyList,"../");
        // The canonical path is used so the parts match the names the browser lists. For example,
        // /tmp/junit1 becomes "tmp" and "junit1", clicked as "tmp/" and then "junit1/".
        for (String name:dir.getCanonicalPath().substring(1).split("/")) click(a.fileList,name+"/");
        assertEquals(dir.getCanonicalPath(),a.path);
    }

    File lostDir(String... names) throws Exception
    {
        // Creates LOST.DIR under the temporary root, and each given name becomes an empty file
        // inside it.
        File dir=tmp.newFolder("LOST.DIR");
        for (String name:names) new File(dir,name).createNewFile();
        return dir;
    }

    void write(File dir,String name,byte... data) throws Exception
    {
        try (FileOutputStream out=new FileOutputStream(new File(dir,name))) { out.write(data); }
    }

    /** Takes dir as LOST.DIR, taps to scan it, checks the progress dialog and waits for the worker's result. */
    void analyse(File dir) throws Exception
    {
        browse(dir.getParentFile());
        click(a.fileList,"LOST.DIR/");
        tap();
        assertTrue(a.progressDialog.isShowing());
        assertEquals(a.getString(R.string.analyzing_renaming),shadowOf(a.progressDialog).getTitle().toString());
        // The scan runs off the main thread, so this polls every 20 ms for up to 20 s. The
        // assertion after it turns a timeout into a clear failure, and idling afterwards lets the
        // posted dialog dismissal run.
        for (long end=System.currentTimeMillis()+20000;a.stat!=2&&System.currentTimeMillis()<end;) Thread.sleep(20);
        assertEquals(2,a.stat);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void startsOnIntro()
    {
        assertSame(a.canvasView,content());
        assertEquals(0,a.stat);
        List<String> texts=drawn();
        for (int id:new int[]{R.string.text0,R.string.text1,R.string.text2,R.string.text3,R.string.text4,R.string.text5,R.string.text6,R.string.text7,R.string.text8,R.string.text9})
            assertTrue(texts.contains(a.getString(id)));
    }

    @Test
    public void browsesFolders() throws Exception
    {
        // Starting from a folder that does not exist, a tap lands on "/", where the sticky list
        // holds only "../".
        a.path=new File(tmp.getRoot(),"missing").getPath();
        tap();
        assertEquals("/",a.path);
        assertEquals(a.path,((TextView)a.findViewById(R.id.path)).getText().toString());
        assertEquals(Arrays.asList("../"),rows(a.stickyList));
        key(KeyEvent.KEYCODE_BACK);
        assertSame(a.canvasView,content());

        File root=tmp.getRoot();
        // The folders are made out of order and in mixed case, and the plain file is never listed,
        // so the expected "A/","b/","c/" shows that only directories are listed and that they are
        // sorted.
        new File(root,"b").mkdir(); new File(root,"A").mkdir(); new File(root,"c").mkdir();
        new File(root,"file").createNewFile();
        browse(root);
        assertEquals(Arrays.asList("A/","b/","c/"),rows(a.fileList));
        click(a.fileList,"b/");
        assertEquals(new File(root.getCanonicalFile(),"b").getPath(),a.path);
        assertTrue(rows(a.fileList).isEmpty());
        click(a.stickyList,"../");
        assertEquals(root.getCanonicalPath(),a.path);

        // Going back to the intro and tapping again reopens the browser at the same path, so the
        // path survives leaving the browser.
        key(KeyEvent.KEYCODE_BACK);
        assertSame(a.canvasView,content());
        tap();
        assertSame(a.fileList,a.findViewById(R.id.files));
        assertEquals(root.getCanonicalPath(),a.path);
    }

    @Test
    public void choosesLostDir() throws Exception
    {
        // Of four files and a subdirectory, only two are counted. The drawn total is the
        // files_total text with 2 appended.
        File dir=lostDir("1","22","a.jpg",".hidden");
        new File(dir,"sub").mkdir();
        browse(tmp.getRoot());
        click(a.fileList,"LOST.DIR/");
        assertSame(a.canvasView,content());
        assertEquals(1,a.stat);
        assertEquals(2,a.files.length);
        List<String> texts=drawn();
        assertTrue(texts.contains(a.getString(R.string.files_total)+2));
        assertTrue(texts.contains(a.getString(R.string.note4)));
    }

    @Test
    public void emptyLostDirStartsNothing() throws Exception
    {
        // With no candidate file, a tap leaves stat at 1 and shows no progress dialog.
        new File(lostDir("x.txt"),"sub").mkdir();
        browse(tmp.getRoot());
        click(a.fileList,"LOST.DIR/");
        assertTrue(drawn().contains(a.getString(R.string.no_files_found)));
        tap();
        assertEquals(1,a.stat);
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void analysesAndShowsCounts() throws Exception
    {
        File dir=lostDir();
        // pic starts with the PNG signature and doc with %PDF, while raw matches nothing, giving
        // analyzed 3, identified 2 and renamed 2.
        write(dir,"pic",(byte)0x89,(byte)'P',(byte)'N',(byte)'G');
        write(dir,"doc",(byte)'%',(byte)'P',(byte)'D',(byte)'F');
        write(dir,"raw",(byte)0,(byte)0xff,(byte)1);
        analyse(dir);
        assertEquals(3,a.analyzed);
        assertEquals(2,a.identified);
        assertEquals(2,a.renamed);
        String names[]=dir.list();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"doc","pic","raw"},names);
        List<String> texts=drawn();
        assertTrue(texts.contains(a.getString(R.string.analyzed)+3));
        assertTrue(texts.contains(a.getString(R.string.identified)+2));
        assertTrue(texts.contains(a.getString(R.string.note6)));

        // A tap moves to stat 3, a per-type table of 34 strings where a count is shown as " png:
        // 1x" and zero as "  7z: -". Another tap returns to stat 2.
        tap();
        assertEquals(3,a.stat);
        texts=drawn();
        assertEquals(34,texts.size());
        assertTrue(texts.contains(" png: 1x"));
        assertTrue(texts.contains(" pdf: 1x"));
        assertTrue(texts.contains("  7z: -"));
        tap();
        assertEquals(2,a.stat);
    }

    @Test
    public void signatureRules() throws Exception
    {
        File dir=lostDir("empty");
        // zip and epub both begin with PK and differ only by "epub" at offset 50. mod has "M.K."
        // at offset 1080 and notmod has it at 1079, so that offset decides the match.
        byte zip[]=new byte[60],epub[]=new byte[60],mod[]=new byte[1084],notmod[]=new byte[1083];
        zip[0]=epub[0]='P'; zip[1]=epub[1]='K';
        System.arraycopy("epub".getBytes(),0,epub,50,4);
        System.arraycopy("M.K.".getBytes(),0,mod,1080,4);
        System.arraycopy("M.K.".getBytes(),0,notmod,1079,4);
        write(dir,"zip",zip);
        write(dir,"epub",epub);
        // The brand four bytes after "ftyp" is what tells m4a, mov and mp4 apart.
        write(dir,"m4a","\0\0\0\030ftypM4A \0".getBytes());
        write(dir,"mov","\0\0\0\030ftypqt  \0".getBytes());
        write(dir,"mp4","\0\0\0\030ftypisom\0".getBytes());
        write(dir,"mod",mod);
        write(dir,"notmod",notmod);
        write(dir,"text","plain words\n".getBytes());
        // The high bytes and the zero byte keep this file from counting as text.
        write(dir,"binary",(byte)0x80,(byte)0x90,(byte)'a',(byte)0,(byte)'b');
        analyse(dir);
        for (int k=0;k<MainActivity.extension.length;k++)
        {
            // The seven listed types expect one hit each, and slot 0 expects 3: the empty file,
            // notmod and binary, which match no rule.
            int want=Arrays.asList("zip","epub","m4a","mov","mp4","mod","txt").contains(MainActivity.extension[k])?1:0;
            if (k==0) want=3;
            assertEquals(MainActivity.extension[k],want,a.count[k]);
        }
    }

    @Test
    public void menuOpensAndCloses()
    {
        // Back on the intro opens the menu and back again closes it. The menu key toggles it the
        // same way.
        key(KeyEvent.KEYCODE_BACK);
        assertSame(a.menuList,a.findViewById(R.id.menu));
        assertEquals(Arrays.asList(a.getString(R.string.info),a.getString(R.string.help),a.getString(R.string.exit)),rows(a.menuList));
        key(KeyEvent.KEYCODE_BACK);
        assertSame(a.canvasView,content());
        key(KeyEvent.KEYCODE_MENU);
        assertSame(a.menuList,a.findViewById(R.id.menu));
        key(KeyEvent.KEYCODE_MENU);
        assertSame(a.canvasView,content());
    }

    @Test
    public void infoAndHelp()
    {
        int items[]={R.string.info,R.string.help},layouts[]={R.layout.info,R.layout.help};
        for (int i=0;i<2;i++)
        {
            key(KeyEvent.KEYCODE_MENU);
            click(a.menuList,a.getString(items[i]));
            // The shown text must equal a fresh inflation of the matching layout, so the content
            // view is that layout's TextView.
            assertEquals(((TextView)LayoutInflater.from(a).inflate(layouts[i],null)).getText(),((TextView)content()).getText());
            key(KeyEvent.KEYCODE_BACK);
            assertSame(a.canvasView,content());
        }
    }

    @Test
    public void exitFinishes()
    {
        key(KeyEvent.KEYCODE_MENU);
        click(a.menuList,a.getString(R.string.exit));
        assertTrue(a.isFinishing());
    }

    @Test
    public void resourcesAreNumberedAsR() throws Exception
    {
        // Walks every R inner class by reflection and checks that each id resolves to the same
        // entry name and type name.
        for (Class<?> type:R.class.getClasses())
            for (Field field:type.getFields())
            {
                int id=field.getInt(null);
                assertEquals(field.getName(),a.getResources().getResourceEntryName(id));
                assertEquals(type.getSimpleName(),a.getResources().getResourceTypeName(id));
            }
    }
}
