package com.example.sigma_projekt_3;

import android.media.ExifInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The photo that the host's gallery hands to the picker: a JPEG, with EXIF GPS tags when given. */
final class Jpeg {
    private Jpeg() {
    }

    /** Writes a small JPEG; latitude and longitude in whole quarter degrees keep EXIF exact. */
    static File write(File dir, String name, double[] latLong) throws IOException {
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        if (latLong != null) {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, dms(latLong[0]));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, dms(latLong[1]));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
            exif.saveAttributes();
        }
        return file;
    }

    private static String dms(double degrees) {
        return (int) degrees + "/1," + Math.round((degrees % 1) * 60) + "/1,0/1";
    }
}
