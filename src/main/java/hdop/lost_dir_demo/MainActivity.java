/*
 * Lets the user browse directories and, when a directory named LOST.DIR is picked, guesses a file
 * type for each of its extension-less entries from their leading bytes. A full-screen CanvasView
 * draws one screen per value of stat: 0 intro, 1 folder picked, 2 results, 3 per-type table.
 * Touches on it move between these screens. ListView screens from the files, menu, info and help
 * layouts let the user walk directories, and a Stack of saved list states restores scroll
 * positions. The analysis runs on a worker thread through the go Runnable, which fills counters
 * and the count array that onDraw then shows.
 */
package hdop.lost_dir_demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;

/**
 * Also serves as the item-click listener for every list; onItemClick tells them apart by comparing
 * the parent with menuList and stickyList.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener
{
    /**
     * Values of menu naming which screen is shown; 0 means the CanvasView is shown, and onKeyUp
     * switches on these values.
     */
    final static int MENU_ID=1;
    final static int INFO_ID=2;
    final static int HELP_ID=3;
    final static int FILE_ID=4;
    
    /**
     * Extension per detected type; the analyzer's k indexes this array and count, and index 0
     * ("?") collects unmatched files, empty files and non-regular entries.
     */
    final static String extension[]={"?","7z","aif","amr","avi","bmp","bz2","doc","epub","exe","flac","flv","gif","gz","html","jpg","m4a","mid","mkv","mod","mov","mp3","mp4","ogg","pdf","png","ps","rar","rm","swf","tif","txt","wav","xml", "zip"};
    
    ListView menuList,stickyList,fileList;
    CanvasView canvasView;
    
    ProgressDialog progressDialog;
    
    /**
     * Set by onItemClick to the non-directory entries of LOST.DIR whose names contain no dot, or
     * null if listing failed; read by the worker thread and onDraw.
     */
    File files[];
   
    /**
     * Case-insensitive order for the directory names in the browser.
     */
    Comparator<String> nameComparator=new Comparator<String>()
    {
        public int compare(String a,String b) { return a.compareToIgnoreCase(b); }
    };
    /**
     * stat drives both onTouchEvent and onDraw; menu is 0 while the canvas is shown, otherwise one
     * of the *_ID values.
     */
    int stat,menu;
    int count[]=new int[extension.length];
    /**
     * Only the first 100 bytes are checked for signatures; the full 1084 are filled only for the
     * trailing check at offsets 1080 to 1083.
     */
    byte header[]=new byte[1084];
    /**
     * analyzed counts opened files plus empty or non-regular entries, rfailed counts open
     * failures, identified counts k!=0, and renamed and wfailed split identified files by whether
     * the trial rename worked.
     */
    int analyzed,identified,renamed,rfailed,wfailed;
    
    ArrayAdapter<String> menuAdapter,stickyAdapter,fileAdapter;
    
    Paint paint1=new Paint();
    Paint paint2=new Paint();
    Paint paint3=new Paint();
    Paint paint4=new Paint();
    Paint paint5=new Paint();
    Paint paint6=new Paint();
    Paint paint7=new Paint();
    
    /**
     * Pushed when descending into a subdirectory or leaving the browser with Back; popped when
     * going up with ../ or reopening the browser.
     */
    Stack<Parcelable> stack=new Stack<>();
    
    /**
     * Rewritten by show_dir with the path as File reports it.
     */
    String path="/storage";
    
    /**
     * Started on a new Thread from onTouchEvent in stat 1, after the dialog's max is set to
     * files.length.
     */
    Runnable go=new Runnable()
    {
        public void run()
        {
            BufferedInputStream in;
            int i,j,k,l,m,n;
            File file,newfile;
            
            // Reset per run, so running again does not add to the previous totals.
            Arrays.fill(count,0);
            
            wfailed=rfailed=renamed=identified=analyzed=0;
            
            if (files!=null)
            {
                for (i=0;i<files.length;i++)
                {
                    file=files[i];

                    progressDialog.setProgress(i+1);

                    // Zero-length files and non-regular entries go to index 0 without being
                    // opened.
                    if (file.isFile()&&file.length()!=0)
                    {
                        in=null;

                        try { in=new BufferedInputStream(new FileInputStream(file)); } catch (Exception e) { }

                        if (in!=null)
                        {
                            k=0;

                            // Clearing the first 100 bytes keeps bytes left from the previous file
                            // from matching a signature when this file is shorter than 100 bytes.
                            Arrays.fill(header,0,100,(byte)0);

                            n=0;

                            try { n=in.read(header,0,100); } catch (Exception e) { }

                            // The first match wins, so order matters. For example, a file starting
                            // with 'P','K' whose bytes 50 to 53 spell epub gets k=8 (epub), and
                            // any other 'P','K' file gets 34 (zip). All offsets tested here lie
                            // inside the 100 cleared bytes.
                            if (header[0]==0x37&&header[1]==0x7a&&header[2]==(byte)0xbc&&header[3]==(byte)0xaf&&header[4]==0x27&&header[5]==0x1c) k=1;
                            else if (header[0]=='F'&&header[1]=='O'&&header[2]=='R'&&header[3]=='M'&&header[4]==0) k=2;
                            else if (header[0]=='#'&&header[1]=='!'&&header[2]=='A'&&header[3]=='M'&&header[4]=='R') k=3;
                            else if (header[8]=='A'&&header[9]=='V'&&header[10]=='I'&&header[11]==' '&&header[12]=='L'&&header[13]=='I'&&header[14]=='S'&&header[15]=='T') k=4;
                            else if (header[0]=='B'&&header[1]=='M') k=5;
                            else if (header[0]=='B'&&header[1]=='Z') k=6;
                            else if (header[0]==(byte)0xd0&&header[1]==(byte)0xcf&&header[2]==0x11&&header[3]==(byte)0xe0) k=7;
                            else if (header[0]=='P'&&header[1]=='K')
                            {
                                if (header[50]=='e'&&header[51]=='p'&&header[52]=='u'&&header[53]=='b') k=8;
                                else k=34;
                            }
                            else if (header[0]=='M'&&header[1]=='Z') k=9;
                            else if (header[0]=='f'&&header[1]=='L'&&header[2]=='a'&&header[3]=='C') k=10;
                            else if (header[0]=='F'&&header[1]=='L'&&header[2]=='V') k=11;
                            else if (header[0]=='G'&&header[1]=='I'&&header[2]=='F'&&header[3]=='8') k=12;
                            else if (header[0]==0x1f&&header[1]==(byte)0x8b) k=13;
                            else if (header[0]==(byte)0xff&&header[1]==(byte)0xd8&&header[2]==(byte)0xff) k=15;
                            else if (header[4]=='f'&&header[5]=='t'&&header[6]=='y'&&header[7]=='p')
                            {
                                // With 'ftyp' at bytes 4 to 7, the brand at bytes 8 to 11 picks
                                // m4a for 'M4A ', mov for 'qt  ', and mp4 for anything else.
                                if (header[8]=='M'&&header[9]=='4'&&header[10]=='A'&&header[11]==' ') k=16;
                                else if (header[8]=='q'&&header[9]=='t'&&header[10]==' '&&header[11]==' ') k=20;
                                else k=22;
                            }
                            else if (header[0]=='M'&&header[1]=='T'&&header[2]=='h'&&header[3]=='d') k=17;
                            else if (header[0]==0x1a&&header[1]=='E'&&header[2]==(byte)0xdf&&header[3]==(byte)0xa3&&header[4]==(byte)0x93&&header[5]=='B'&&header[6]==(byte)0x82&&header[7]==(byte)0x88&&header[8]=='m'&&header[9]=='a'&&header[10]=='t'&&header[11]=='r'&&header[12]=='o'&&header[13]=='s'&&header[14]=='k'&&header[15]=='a') k=18;
                            else if ((header[0]=='I'&&header[1]=='D'&&header[2]=='3')||(header[0]==(byte)0xff&&header[1]==(byte)0xfa)||(header[0]==(byte)0xff&&header[1]==(byte)0xfb)||(header[0]==(byte)0xff&&header[1]==(byte)0xf3)) k=21;
                            else if (header[0]=='O'&&header[1]=='g'&&header[2]=='g'&&header[3]=='S') k=23;
                            else if (header[0]=='%'&&header[1]=='P'&&header[2]=='D'&&header[3]=='F') k=24;
                            else if (header[0]==(byte)0x89&&header[1]=='P'&&header[2]=='N'&&header[3]=='G') k=25;
                            else if (header[0]=='%'&&header[1]=='!') k=26;
                            else if (header[0]=='R'&&header[1]=='a'&&header[2]=='r'&&header[3]=='!') k=27;
                            else if (header[0]=='.'&&header[1]=='R'&&header[2]=='M'&&header[3]=='F') k=28;
                            else if ((header[0]=='C'&&header[1]=='W'&&header[2]=='S')||(header[0]=='F'&&header[1]=='W'&&header[2]=='S')) k=29;
                            else if ((header[0]=='I'&&header[1]=='I'&&header[2]=='*'&&header[3]==0)||(header[0]=='M'&&header[1]=='M'&&header[2]==0&&header[3]=='*')) k=30;
                            else if (header[8]=='W'&&header[9]=='A'&&header[10]=='V'&&header[11]=='E'&&header[12]=='f'&&header[13]=='m'&&header[14]=='t'&&header[15]==' ') k=32;
                            else if ((header[0]=='<'&&((Character.toLowerCase(header[1])=='h'&&Character.toLowerCase(header[2])=='t'&&Character.toLowerCase(header[3])=='m'&&Character.toLowerCase(header[4])=='l'&&header[5]=='>')||(header[1]=='!'&&Character.toLowerCase(header[2])=='d'&&Character.toLowerCase(header[3])=='o'&&Character.toLowerCase(header[4])=='c'&&Character.toLowerCase(header[5])=='t'&&Character.toLowerCase(header[6])=='y'&&Character.toLowerCase(header[7])=='p'&&Character.toLowerCase(header[8])=='e'&&header[9]==' '&&Character.toLowerCase(header[10])=='h'&&Character.toLowerCase(header[11])=='t'&&Character.toLowerCase(header[12])=='m'&&Character.toLowerCase(header[13])=='l')))) k=14;
                            else if (header[0]=='<'&&header[1]=='?'&&Character.toLowerCase(header[2])=='x'&&Character.toLowerCase(header[3])=='m'&&Character.toLowerCase(header[4])=='l') k=33;
                            else
                            {
                                // No signature matched, so the buffer is filled further, right
                                // after the n bytes already read, to reach offsets 1080 to 1083.
                                m=n;

                                try {  m+=in.read(header,n,header.length-100); } catch (Exception e) { }

                                // k=19 (mod) only when exactly 1084 bytes were gathered, which
                                // needs the first read to have returned 100, and the last four
                                // bytes are 'M.K.' or start with 'FLT'; otherwise the text test
                                // runs.
                                if (m!=header.length||((header[header.length-4]!='M'||header[header.length-3]!='.'||header[header.length-2]!='K'||header[header.length-1]!='.')&&(header[header.length-4]!='F'||header[header.length-3]!='L'||header[header.length-2]!='T')))
                                {
                                     // count printable vs. control bytes in the first block to guess plain text
                                     j=l=0;

                                     // Scans only the bytes from the first read. Java bytes are
                                     // signed, so values 0x80 to 0xFF are negative and are counted
                                     // with control bytes. For example, 100 ASCII letters give
                                     // j=100 and l=0, so k=31 (txt); if n is 0 the loop is skipped
                                     // and k stays 0.
                                     for (n--;n>=0;n--)
                                     {
                                         if (header[n]>8) j++; else l++;
                                     }

                                    if (j>l) k=31;
                                }
                                else k=19;                              
                            }

                            // Runs for k=0 too, so unidentified files land in count[0].
                            count[k]++;

                            if (k!=0)
                            {
                                // Trial rename to name.ext, then back to the original name.
                                // renamed counts successes of the first rename and wfailed counts
                                // its failures.
                                newfile=new File(file+"."+extension[k]);
                                identified++;
                                if (file.renameTo(newfile)) { newfile.renameTo(file); renamed++; } else wfailed++;
                            }

                            try { in.close(); } catch (Exception e) { }

                            analyzed++;
                        }
                        else rfailed++;
                    }
                    else { count[0]++; analyzed++; }                
                }
            }
            
            // Waits one second before closing the dialog. postInvalidate is the View call for
            // requesting a redraw from off the UI thread.
            try { Thread.sleep(1000); } catch (Exception e) { }
            
            progressDialog.cancel();
            stat=2;
            canvasView.postInvalidate();          
        }  
    };
      
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        canvasView=new CanvasView(this);
        setContentView(canvasView);
        
        // Created once and reused for every run; max and progress are set again before each show.
        progressDialog=new ProgressDialog(this);
        
        menuAdapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1);
        stickyAdapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1);
        fileAdapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1);
        
        // The sticky list holds only this fixed entry, which moves up one directory.
        stickyAdapter.add("../");
            
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays up until the worker thread cancels it.
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.analyzing_renaming));
        
        // Text sizes are not set here; onDraw sets them on every draw as fractions of the view
        // width.
        paint1.setAntiAlias(true); paint1.setColor(Color.YELLOW); paint1.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true); paint2.setColor(Color.WHITE); paint2.setTextAlign(Paint.Align.CENTER);
        paint3.setAntiAlias(true); paint3.setColor(Color.WHITE); paint3.setTypeface(Typeface.MONOSPACE);
        paint4.setAntiAlias(true); paint4.setColor(Color.RED); paint4.setTypeface(Typeface.MONOSPACE);
        paint5.setAntiAlias(true); paint5.setColor(Color.GREEN); paint5.setTypeface(Typeface.MONOSPACE);
        paint6.setAntiAlias(true); paint6.setColor(Color.WHITE); paint6.setTypeface(Typeface.MONOSPACE);
        paint7.setAntiAlias(true); paint7.setColor(Color.DKGRAY); paint7.setTypeface(Typeface.MONOSPACE);
    }
    /**
     * Switches to the menu layout; menu=MENU_ID lets Back or Menu return to the canvas.
     */
    void show_menu()
    {
        menu=MENU_ID;
         
        setContentView(R.layout.menu);
        
        menuList=findViewById(R.id.menu);
        
        menuAdapter.clear();
        
        menuAdapter.add(getString(R.string.info));
        menuAdapter.add(getString(R.string.help));
        menuAdapter.add(getString(R.string.exit));
        
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(this);
    }
    /**
     * Maps a label back to an id by comparing with the same string resources. The exit label and
     * any other text give 0, which onItemClick handles by calling finish().
     */
    int check_menu(String item)
    {
        int ret;
        
        ret=0;
        
        if (item.equals(getString(R.string.info))) ret=INFO_ID;
        else if (item.equals(getString(R.string.help))) ret=HELP_ID;
        
        return ret;
    }
    /**
     * Fills the browser with the subdirectories of filepath, sorted, each with a trailing "/". It
     * then stores the path File reports, such as "/storage" for "/storage/", in path and in the
     * path TextView.
     */
    void show_dir(String filepath)
    {
        File file=new File(filepath),fl[];
        
        stickyList=findViewById(R.id.sticky);
        fileList=findViewById(R.id.files);
        
        // A path that does not exist falls back to the root.
        if (file==null||!file.exists()) file=new File("/");       
        
        // listFiles returns null when the directory cannot be listed, which leaves the list empty.
        fl=file.listFiles(new FileFilter()
        {
            public boolean accept(File dir) { return dir.isDirectory(); }
        });
                
        fileAdapter.clear();
        
        // The trailing "/" is part of each item, which is why onItemClick compares against
        // "LOST.DIR/".
        if (fl!=null&&fl.length>0) for (File entry:fl) fileAdapter.add(entry.getName()+"/");                           
        
        fileAdapter.sort(nameComparator);
        
        stickyList.setAdapter(stickyAdapter);
        fileList.setAdapter(fileAdapter);
        stickyList.setOnItemClickListener(this);
        fileList.setOnItemClickListener(this);
   
        ((TextView)findViewById(R.id.path)).setText(path=file.getPath());
    }
    /**
     * Keeps everything up to and including the last '/'. For example, "/storage/emulated" gives
     * "/storage/", which show_dir turns into "/storage", and "/storage" gives "/".
     */
    String getdir(String s) { return s.substring(0,s.lastIndexOf("/")+1); }
    
    /**
     * Back and Menu are handled on key release; true marks the key as consumed.
     */
    @Override
    public boolean onKeyUp(int code,KeyEvent key)
    {
        boolean b=true;
       
        switch (code)
        {
            case KeyEvent.KEYCODE_BACK:
            
                if (menu==0) show_menu();
                else
                {
                    switch (menu)
                    {
                        case MENU_ID:
                            setContentView(canvasView);
                            menu=0;
                            break;
                        // No break: the browser's scroll state is saved, then the canvas is
                        // restored as in default.
                        case FILE_ID:
                            stack.push(fileList.onSaveInstanceState());
                        default:
                             setContentView(canvasView);
                             menu=0;
                    }
                }
                break;
            
            case KeyEvent.KEYCODE_MENU:
                if (menu==0) show_menu();
                else if (menu==MENU_ID) { setContentView(canvasView); menu=0; }
                break;
            // Other keys are reported as not handled.
            default: b=false;
        }
        
        return b;
    }
    /**
     * Handles clicks in the menu, the "../" entry and the directory list.
     */
    public void onItemClick(AdapterView<?> parent,View view,int position,long id)
    {
        String item;
       
        // The label is read from the clicked row, which simple_list_item_1 makes a TextView.
        item=((TextView)view).getText().toString();
        
        if (parent==menuList)
        {           
            switch (check_menu(item))
            {
                case INFO_ID: menu=INFO_ID; setContentView(R.layout.info); break;
                case HELP_ID: menu=HELP_ID; setContentView(R.layout.help); break;
                default: finish();
            }           
        }
        else if (parent==stickyList)
        {
            // Goes to the parent of the current path and restores the list position saved when
            // this level was left.
            show_dir(getdir(path));         
            if (!stack.empty()) fileList.onRestoreInstanceState(stack.pop());
        }
        else if (item.equals("LOST.DIR/"))
        { 
            // Matches LOST.DIR/ in whatever directory is shown instead of entering it. The ternary
            // avoids a double slash at the root.
            files=new File(path+(path.equals("/")?"":"/")+item).listFiles(new FileFilter()
            {
                public boolean accept(File f) { return !f.isDirectory()&&!f.getName().contains("."); }
            }); 
                       
            stat=1;
            setContentView(canvasView);
            menu=0;
        }
        else
        {
            // The current scroll state is saved so ../ can restore it after coming back up.
            stack.push(fileList.onSaveInstanceState());
            show_dir(path+"/"+item);
        }      
    }
    /**
     * Full-screen view whose drawing and touch handling depend on stat.
     */
    class CanvasView extends View
    {
        public CanvasView(Context context)
        {
            super(context);
            // Focusable so the view can take focus.
            setFocusable(true);
        }
        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // Acts on finger release only; other events are consumed without effect.
            if (event.getAction()==MotionEvent.ACTION_UP)
            {
                switch (stat)
                {
                    // Reopens the browser at the current path: adding "/" and then calling getdir
                    // gives the path back. For example, "/storage" becomes "/storage/" and is
                    // shown as "/storage".
                    case 0:
                        setContentView(R.layout.files);
                        show_dir(getdir(path+(path.equals("/")?"":"/")));
                        if (!stack.empty()) fileList.onRestoreInstanceState(stack.pop());
                        menu=FILE_ID;
                        break;
                    case 1:
                        // The analysis starts only when LOST.DIR yielded at least one file; stat
                        // stays 1 until the thread sets it to 2.
                        if (files!=null&&files.length>0)
                        {
                            progressDialog.setMax(files.length);
                            progressDialog.setProgress(0);
                            progressDialog.show();
                            (new Thread(go)).start();
                        }
                        break;
                    // Once results exist, each touch toggles between the summary (2) and the
                    // per-type table (3).
                    case 2: stat=3; invalidate(); break;
                    case 3: stat=2; invalidate(); break;
                }
            }

            return true;      
        }
        /**
         * Draws the screen for the current stat; sizes scale with the view width and positions
         * with its height.
         */
        @Override
        public void onDraw(Canvas canvas)
        {
            int i,DW,DH;
        
            DW=getWidth();
            DH=getHeight();
            
            // Sizes are set on every draw because the view's width is known only at draw time.
            paint1.setTextSize(DW*0.045f);
            paint2.setTextSize(DW*0.055f);
            paint3.setTextSize(DW*0.06f);
            paint4.setTextSize(DW*0.04f);
            paint5.setTextSize(DW*0.055f);
            paint6.setTextSize(DW*0.055f);
            paint7.setTextSize(DW*0.06f);

            switch (stat)
            {
                case 0:
                    // Heading lines are drawn bold and larger, then paint2 is restored for the
                    // remaining lines.
                    paint2.setFakeBoldText(true); paint2.setTextSize(DW*0.065f);
                    canvas.drawText(getString(R.string.text0),DW/2,DH*0.1f,paint2);
                    canvas.drawText(getString(R.string.text6),DW/2,DH*0.65f,paint2);             
                    paint2.setFakeBoldText(false); paint2.setTextSize(DW*0.055f);
                    canvas.drawText(getString(R.string.text1),DW/2,DH*0.2f,paint2);
                    canvas.drawText(getString(R.string.text2),DW/2,DH*0.25f,paint2);
                    canvas.drawText(getString(R.string.text3),DW/2,DH*0.3f,paint2);
                    canvas.drawText(getString(R.string.text4),DW/2,DH*0.35f,paint2);
                    canvas.drawText(getString(R.string.text5),DW/2,DH*0.45f,paint2);
                    canvas.drawText(getString(R.string.text7),DW/2,DH*0.75f,paint2);
                    canvas.drawText(getString(R.string.text8),DW/2,DH*0.8f,paint2);
                    canvas.drawText(getString(R.string.text9),DW/2,DH*0.85f,paint2);                   
                    break;
                    
                // No break: after the counters are drawn, control falls into case 1, which adds
                // the notes and the file total.
                case 2:
                    canvas.drawText(getString(R.string.analyzed)+analyzed,DW/10,DH*0.43f,paint3);
                    canvas.drawText(getString(R.string.identified)+identified,DW/10,DH*0.5f,paint3);
                    canvas.drawText(getString(R.string.renamed)+renamed,DW/10,DH*0.57f,paint7);
                  
                    if (rfailed!=0) canvas.drawText(getString(R.string.reading_failed)+rfailed+"x",DW*0.05f,DH*0.65f,paint4);
                    if (wfailed!=0) canvas.drawText(getString(R.string.renaming_failed)+wfailed+"x",DW*0.05f,DH*0.7f,paint4);
                
                case 1:
                    canvas.drawText(getString(R.string.note1),DW/2,DH*0.1f,paint1);
                    canvas.drawText(getString(R.string.note2),DW/2,DH*0.15f,paint1);
                    canvas.drawText(getString(R.string.note3),DW/2,DH*0.2f,paint1);
                    
                    if (files!=null&&files.length>0)
                    {
                        canvas.drawText(getString(R.string.files_total)+files.length,DW/10,DH*0.3f,paint3);
                      
                        // Only stat 2 reaches this point with stat>1, so it gets the results notes
                        // while stat 1 gets note4.
                        if (stat>1)
                        {
                            canvas.drawText(getString(R.string.note6),DW/2,DH*0.8f,paint2);
                            canvas.drawText(getString(R.string.note5),DW/2,DH*0.85f,paint1);
                        }
                        else canvas.drawText(getString(R.string.note4),DW/2,DH*0.85f,paint1);
                    }
                    else canvas.drawText(getString(R.string.no_files_found),DW/2,DH*0.3f,paint2);               
                    break;
                    
                case 3:
                    // Two columns of rows DH/17 apart: indices 1 to 17 on the left, 18 to the end
                    // on the right, and index 0 is not shown. "%4s" right-aligns the extension, so
                    // "7z" with 3 hits reads "  7z: 3x" in green, and a type with no hits shows
                    // "-" in white.
                    for (i=1;i<18;i++) canvas.drawText(String.format("%4s: ",extension[i])+(count[i]>0?count[i]+"x":"-"),0.01f*DW,DH*0.045f+(i-1)*DH/17,(count[i]>0?paint5:paint6));
                    for (i=18;i<extension.length;i++) canvas.drawText(String.format("%4s: ",extension[i])+(count[i]>0?count[i]+"x":"-"),0.51f*DW,DH*0.045f+(i-18)*DH/17,(count[i]>0?paint5:paint6));
                    break;
            }          
        }   
    }
}
