package misalor.tiranganamemaker.indianflagphotoeditor.indianflaglatterwallpaper;

/**
 * One saved creation: the path of its image file.
 */
public class PersonUtils {

    private String video_image;

    public PersonUtils(String video_image) {
        this.video_image = video_image;
    }

    public String getVideo_image() {
        return video_image;
    }
}
