import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Turns the game's readable data (src/main/data) into the binary files its loaders read.
 * Usage: java src/build/DataPack.java <in file or dir> <out dir>
 * Each input file, by its name, gives the output at the same relative path:
 *   X.mp.txt  -> X.mp   map: one row a line, cells split by blanks; short rows, then short cols + UTF each cell
 *   X.dat.txt -> X.dat  XmlSprite: lines "img file", "mod img x y w h", "frame AB AL AR AT CB CL CR CT [| mod flag dx dy]...",
 *                       "act [N*] frame:duration ..." (N* repeats the action N times)
 *   X.png.txt, X.jpg.txt -> X.png, X.jpg  placeholder image: "w h RRGGBB [RRGGBB border]"
 *   X.txt     -> X.txt  DataManager table: int row count, then one writeUTF a row
 * In every text file, blank lines and lines starting with "//" are skipped.
 * The build packs the tables onto the class path:
 *   java src/build/DataPack.java src/main/data/tables target/classes/assets/res/data
 * The Android assets are packed once and kept under src/main/assets; after editing them run:
 *   java src/build/DataPack.java src/main/data/assets src/main/assets
 */
public class DataPack {

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java DataPack.java <in> <out>");
			System.exit(2);
		}
		Path in = Paths.get(args[0]);
		Path out = Paths.get(args[1]);
		List<Path> files = new ArrayList<>();
		if (Files.isDirectory(in)) {
			try (Stream<Path> s = Files.walk(in)) {
				s.filter(Files::isRegularFile).sorted().forEach(files::add);
			}
		} else {
			files.add(in);
			in = in.getParent() == null ? Paths.get("") : in.getParent();
		}
		int n = 0;
		for (Path f : files) {
			String rel = in.relativize(f).toString();
			if (!rel.endsWith(".txt")) {
				continue;
			}
			String base = rel.substring(0, rel.length() - 4);
			byte[] data;
			List<String> lines = rows(f);
			try {
				if (base.endsWith(".mp")) {
					data = map(lines);
				} else if (base.endsWith(".dat")) {
					data = sprite(lines);
				} else if (base.endsWith(".png") || base.endsWith(".jpg")) {
					data = image(lines.get(0), base.substring(base.length() - 3));
				} else {
					data = table(lines);
					base = rel;
				}
			} catch (RuntimeException e) {
				throw new IOException(f + ": " + e, e);
			}
			Path o = out.resolve(base);
			Files.createDirectories(o.getParent());
			Files.write(o, data);
			n++;
		}
		System.out.println("DataPack: " + n + " files -> " + out);
	}

	private static List<String> rows(Path f) throws IOException {
		List<String> r = new ArrayList<>();
		for (String l : Files.readAllLines(f, StandardCharsets.UTF_8)) {
			if (l.startsWith("\uFEFF")) {
				l = l.substring(1);
			}
			if (!l.trim().isEmpty() && !l.startsWith("//")) {
				r.add(l);
			}
		}
		return r;
	}

	private static byte[] table(List<String> lines) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeInt(lines.size());
		for (String l : lines) {
			d.writeUTF(l);
		}
		return b.toByteArray();
	}

	private static byte[] map(List<String> lines) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeShort(lines.size());
		for (String l : lines) {
			String[] cells = l.trim().split("\\s+");
			d.writeShort(cells.length);
			for (String c : cells) {
				d.writeUTF(c);
			}
		}
		return b.toByteArray();
	}

	private static byte[] sprite(List<String> lines) throws IOException {
		List<String> imgs = new ArrayList<>();
		List<int[]> mods = new ArrayList<>();
		List<int[][]> frames = new ArrayList<>();
		List<int[]> acts = new ArrayList<>();
		for (String l : lines) {
			String[] w = l.trim().split("\\s+");
			switch (w[0]) {
			case "img":
				imgs.add(w[1]);
				break;
			case "mod":
				mods.add(ints(w, 1, 6));
				break;
			case "frame": {
				String[] parts = l.trim().substring(5).split("\\|");
				int[][] fr = new int[parts.length][];
				for (int i = 0; i < parts.length; i++) {
					String[] p = parts[i].trim().split("\\s+");
					fr[i] = ints(p, 0, p.length);
				}
				if (fr[0].length != 8) {
					throw new IllegalArgumentException("frame needs 8 box values: " + l);
				}
				frames.add(fr);
				break;
			}
			case "act": {
				int k = 1, times = 1;
				if (w.length > 1 && w[1].endsWith("*")) {
					times = Integer.parseInt(w[1].substring(0, w[1].length() - 1));
					k = 2;
				}
				int[] a = new int[(w.length - k) * 2];
				for (int i = k; i < w.length; i++) {
					String[] fd = w[i].split(":");
					a[(i - k) * 2] = Integer.parseInt(fd[0]);
					a[(i - k) * 2 + 1] = Integer.parseInt(fd[1]);
					if (a[(i - k) * 2] >= frames.size()) {
						throw new IllegalArgumentException("no frame " + fd[0] + ": " + l);
					}
				}
				for (int t = 0; t < times; t++) {
					acts.add(a);
				}
				break;
			}
			default:
				throw new IllegalArgumentException("unknown line: " + l);
			}
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeByte(imgs.size());
		for (String s : imgs) {
			d.writeUTF(s);
		}
		d.writeShort(mods.size());
		for (int[] m : mods) {
			d.writeByte(m[0]);
			for (int i = 1; i < 5; i++) {
				d.writeShort(m[i]);
			}
		}
		d.writeShort(frames.size());
		for (int[][] fr : frames) {
			for (int v : fr[0]) {
				d.writeShort(v);
			}
			d.writeShort(fr.length - 1);
			for (int i = 1; i < fr.length; i++) {
				if (fr[i].length != 4 || fr[i][0] >= mods.size()) {
					throw new IllegalArgumentException("bad part " + java.util.Arrays.toString(fr[i]));
				}
				d.writeShort(fr[i][0]);
				d.writeByte(fr[i][1]);
				d.writeShort(fr[i][2]);
				d.writeShort(fr[i][3]);
			}
		}
		d.writeShort(acts.size());
		for (int[] a : acts) {
			d.writeShort(a.length / 2);
			for (int v : a) {
				d.writeShort(v);
			}
		}
		return b.toByteArray();
	}

	private static byte[] image(String spec, String type) throws IOException {
		String[] w = spec.trim().split("\\s+");
		int width = Integer.parseInt(w[0]), height = Integer.parseInt(w[1]);
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Integer.parseInt(w[2], 16)));
		g.fillRect(0, 0, width, height);
		if (w.length > 3) {
			g.setColor(new Color(Integer.parseInt(w[3], 16)));
			g.drawRect(0, 0, width - 1, height - 1);
			g.drawRect(1, 1, width - 3, height - 3);
		}
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if (!ImageIO.write(img, type.equals("jpg") ? "jpeg" : "png", b)) {
			throw new IOException("no writer for " + type);
		}
		return b.toByteArray();
	}

	private static int[] ints(String[] w, int from, int to) {
		if (w.length < to) {
			throw new IllegalArgumentException("too few values: " + String.join(" ", w));
		}
		int[] r = new int[to - from];
		for (int i = from; i < to; i++) {
			r[i - from] = Integer.parseInt(w[i]);
		}
		return r;
	}
}
