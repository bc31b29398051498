/*
 * Stand-in for the solver's native library: opening data, solution and parameter files with
 * their compression, and the format that a file name's extension gives.
 */
package privelix.stub;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import privelix.compresstype;
import privelix.dataformat;
import privelix.rescode;

final class FileIo {
    private FileIo() {}

    static privelix.Error err(rescode r, String msg) { return new privelix.Error(r, msg); }

    /** Compression given by the name's last extension. */
    static int compressOf(String name) {
        if (name.endsWith(".gz")) return compresstype.gzip.value;
        if (name.endsWith(".zst")) return compresstype.zstd.value;
        return compresstype.none.value;
    }

    /** The name without its compression extension. */
    static String stripCompress(String name) {
        if (name.endsWith(".gz")) return name.substring(0, name.length() - 3);
        if (name.endsWith(".zst")) return name.substring(0, name.length() - 4);
        return name;
    }

    /** Data format given by the name's extension (after the compression extension is taken off). */
    static int formatOf(String name) {
        String n = stripCompress(name).toLowerCase();
        if (n.endsWith(".jtask")) return dataformat.json_task.value;
        if (n.endsWith(".task")) return dataformat.task.value;
        if (n.endsWith(".ptf")) return dataformat.ptf.value;
        if (n.endsWith(".lp")) return dataformat.lp.value;
        if (n.endsWith(".opf")) return dataformat.op.value;
        throw err(rescode.err_data_file_ext, "The data format cannot be determined from the file name " + name);
    }

    static void checkCompress(int compress) {
        if (compress != compresstype.none.value && compress != compresstype.gzip.value && compress != compresstype.zstd.value)
            throw err(rescode.err_invalid_compression, "Compression type " + compress + " is not supported");
    }

    static OutputStream wrapOut(OutputStream os, int compress) throws IOException {
        checkCompress(compress);
        if (compress == compresstype.gzip.value) return new GZIPOutputStream(os);
        if (compress == compresstype.zstd.value) return new com.github.luben.zstd.ZstdOutputStream(os);
        return os;
    }

    static InputStream wrapIn(InputStream is, int compress) throws IOException {
        checkCompress(compress);
        if (compress == compresstype.gzip.value) return new GZIPInputStream(is);
        if (compress == compresstype.zstd.value) return new com.github.luben.zstd.ZstdInputStream(is);
        return is;
    }

    static void checkName(String name) {
        if (name == null || name.isEmpty()) throw err(rescode.err_invalid_file_name, "No file name given");
    }

    /** Writes bytes to a file, compressed. */
    static void write(String name, int compress, byte[] data) {
        checkName(name);
        checkCompress(compress);
        try (OutputStream os = wrapOut(new FileOutputStream(name), compress)) {
            os.write(data);
        } catch (FileNotFoundException e) {
            throw err(rescode.err_file_open, "Cannot open " + name + " for writing");
        } catch (IOException e) {
            throw err(rescode.err_file_write, "Cannot write " + name + ": " + e.getMessage());
        }
    }

    static void write(String name, int compress, String text) { write(name, compress, text.getBytes(StandardCharsets.UTF_8)); }

    /** All the bytes of a file, decompressed as its first bytes show (gzip, zstd) whatever compress says. */
    static byte[] read(String name, int compress) {
        checkName(name);
        checkCompress(compress);
        byte[] raw;
        try (InputStream is = new FileInputStream(name)) {
            raw = is.readAllBytes();
        } catch (FileNotFoundException e) {
            throw err(rescode.err_file_open, "Cannot open " + name);
        } catch (IOException e) {
            throw err(rescode.err_file_read, "Cannot read " + name + ": " + e.getMessage());
        }
        int c = raw.length >= 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b ? compresstype.gzip.value
              : raw.length >= 4 && (raw[0] & 0xff) == 0x28 && (raw[1] & 0xff) == 0xb5 && (raw[2] & 0xff) == 0x2f && (raw[3] & 0xff) == 0xfd ? compresstype.zstd.value
              : compresstype.none.value;
        if (c == compresstype.none.value) return raw;
        try (InputStream is = wrapIn(new java.io.ByteArrayInputStream(raw), c)) {
            return is.readAllBytes();
        } catch (IOException e) {
            throw err(c == compresstype.gzip.value ? rescode.err_read_gzip : rescode.err_read_zstd, "Cannot decompress " + name + ": " + e.getMessage());
        }
    }

    /** The bytes compressed as compress says. */
    static byte[] compress(byte[] data, int compress) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (OutputStream os = wrapOut(b, compress)) { os.write(data); }
            return b.toByteArray();
        } catch (IOException e) {
            throw err(rescode.err_file_write, "Cannot compress: " + e.getMessage());
        }
    }

    static String readText(String name, int compress) { return new String(read(name, compress), StandardCharsets.UTF_8); }
}
