/*
 * Represents a direct-IO firmware upload command whose serialized form is the payload bytes
 * followed by the checksum bytes. Its constructor always throws UnsupportedOperationException, so
 * no instance can currently be built.
 */
package com.mt.pos.jpos.cashdrawer.service.directio;

import com.mt.pos.jpos.cashdrawer.service.BaseDirectIO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiUploadFirmware extends BaseDirectIO
{
    private byte[] payload;
    private byte[] checksum;

    /**
     *
     * @param payload firmware to upload
     */
    public DiUploadFirmware(byte[] payload)
    {
        super(0L);
        throw new UnsupportedOperationException("This DiWrapper method is currently not supported");
    }

    @Override
    public byte[] serialize()
    {
        // An IOException is only logged at SEVERE level, and whatever bytes were written before it
        // are still returned.
        ByteArrayOutputStream retval = new ByteArrayOutputStream();
        try
        {
            retval.write(payload);
            retval.write(checksum);
        }
        catch (IOException ex)
        {
            Logger.getLogger(DiUploadFirmware.class.getName())
                    .log(Level.SEVERE, "error writing to ByteArrayOutputStream", ex);
        }

        return retval.toByteArray();
    }
}
