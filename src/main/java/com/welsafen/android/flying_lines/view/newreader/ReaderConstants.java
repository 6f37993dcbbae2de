/*
 * Holds the reader's default values, the SharedPreferences file name and the keys under which
 * ReaderSettingUtils stores each setting, plus the asset paths of the fonts that can be chosen.
 */
package com.welsafen.android.flying_lines.view.newreader;

public interface ReaderConstants {

    public final static int DEFAULT_FONT_SIZE = 18;
    public final static int DEFAULT_LINE_SPACE = 6;
    /**
     * Saved as its type code, 2, through ReadMode.getType.
     */
    public final static ReadMode DEFAULT_READ_MODE = ReadMode.SCROLL;


    /**
     * Name of the private preferences file that holds every key below.
     */
    public static final String READER_SP_FILE = "sp_reader_file";

    public static final String READER_FONT_SIZE = "reader_font_size";
    public static final String READER_LINES_SPACE = "reader_lines_space";
    public static final String READER_READ_MODE = "reader_read_mode";
    public static final String READ_LIGHT_PROGRESS = "read_light_progress";
    public static final String READ_KEEP_SCREEN_ON = "read_keep_screen_on";
    public static final String READ_NIGHT_MODE = "read_night_mode";

    public static final String READER_CONTENT_BG_COLOR = "reader_content_bg_color";

    //字体文件相对assets目录的路径
    public static final String Lora = "fonts/Lora-Regular.ttf";
    public static final String Roboto = "fonts/Roboto-Regular.ttf";
    public static final String Merriweather = "fonts/Merriweather-Regular.ttf";
    public static final String Nunito = "fonts/Nunito-Regular.ttf";
    public static final String Rubik = "fonts/Rubik-Regular.ttf";


    /**
     * Key for the chosen font; its stored value is one of the asset paths above.
     */
    public static final String TEXTTYPEFACE = "texttypeface";


}
