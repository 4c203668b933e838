/*
 * Reads and writes primitive values and strings in a binary file named by the caller, kept under a
 * fixed directory in libGDX external storage. The output and input streams are opened lazily on
 * the first write or read and kept in fields, so later calls continue where the previous one
 * stopped. Both directions can be open at the same time. The output is opened with append off, so
 * the first write after opening replaces the file's old contents. Close releases both streams and
 * clears the filename, after which writes return false and reads throw.
 */
package com.callaria.doctorwho.userdata;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class DataFile {

	/**
	 * Every file path is this directory, then "/", then the filename; both Create methods make the
	 * directory first if it is not already one.
	 */
	private static final String ROOT_DIR	= "DoctorWho_SaveData";	

	/**
	 * While this is null, every write returns false, every read throws IOException, and Delete
	 * returns false.
	 */
	private String mFilename			= null;
	private DataOutputStream mDataOut	= null;
	private DataInputStream mDataIn		= null;




	/**
	 * A null name leaves mFilename null; nothing is opened until the first read or write.
	 */
	public DataFile(String instrFilename) throws GdxRuntimeException {
		if (instrFilename != null) mFilename = instrFilename;
	}


	/**
	 * Returns false without writing only when no stream can be opened, which happens when the
	 * filename is null; the other Write methods follow the same pattern.
	 */
	public boolean WriteBoolean(boolean inbBoolean) throws IOException {
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeBoolean(inbBoolean);	
		return bCanWrite;
	}




	/**
	 * writeByte keeps only the low 8 bits, so 300 is stored as 44.
	 */
	public boolean WriteByte(int indwByte) throws IOException {		
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeByte(indwByte);
		return bCanWrite;
	}



	/**
	 * Keeps the low 16 bits and writes the high byte first, so 0x1234 becomes the bytes 0x12,
	 * 0x34.
	 */
	public boolean WriteShort(int inwShort) throws IOException {
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeShort(inwShort);
		return bCanWrite;
	}


	public boolean WriteInt(int indwInteger) throws IOException {
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeInt(indwInteger);
		return bCanWrite;
	}



	public boolean WriteFloat(float infFloat) throws IOException {
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeFloat(infFloat);
		return bCanWrite;
	}



	/**
	 * writeUTF stores a 2-byte length and then modified UTF-8, so "abc" takes 5 bytes; ReadString
	 * reads back the same layout.
	 */
	public boolean WriteString(String instrString) throws IOException {

		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (bCanWrite) mDataOut.writeUTF(instrString);
		return bCanWrite;
	}


	/**
	 * Unlike the Write methods, a failure to open is reported by throwing; reading past the end
	 * throws EOFException, which Size and AppendFile use as their stop signal.
	 */
	public boolean ReadBoolean() throws IOException, EOFException {
		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read booelean from data file.");		
		return mDataIn.readBoolean();
	}



	public byte ReadByte() throws IOException, EOFException {
		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read byte from data file.");
		return mDataIn.readByte();

	}				




	public short ReadShort() throws IOException, EOFException {		
		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read short from data file.");
		return mDataIn.readShort();		
	}



	public int ReadInt() throws IOException, EOFException {

		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read int from data file.");
		return mDataIn.readInt();
	}



	/*
	 * Reads a float 32 bits
	 * 
	 * @return	The float
	 * 
	 */
	public float ReadFloat() throws IOException, EOFException {

		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read float from data file.");
		return mDataIn.readFloat();
	}





	public String ReadString() throws IOException, EOFException {

		boolean bCanRead = CanReadData();
		if (!bCanRead) bCanRead = CreateDataInputStream();
		if (!bCanRead) throw new IOException("Exception: Unable to read String from data file");
		return mDataIn.readUTF();	
	}





	public void ResetIn() throws IOException {
		// Has no effect unless the input stream is already open; closing it makes the next read
		// open the file again at byte 0.
		if (CanReadData()) {
			mDataIn.close();
			mDataIn = null;
		}
	}


	/**
	 * Copies the named file one byte at a time onto the end of this object's output and returns
	 * the count; if no output stream is open yet, it copies nothing and returns 0 rather than
	 * opening one.
	 */
	public int AppendFile(String inFilename) throws IOException {

		if (inFilename == null) throw new IOException("Exception: Filename is null!");
		if (!CanWriteData()) return 0;
		DataFile FileToAppend = new DataFile(inFilename);
		int dwBytesWritten = 0;
		try {
			for (;;) {
				// The loop has no other exit; it stops when the source's ReadByte throws
				// EOFException at its end.
				WriteByte(FileToAppend.ReadByte());
				dwBytesWritten++;			

			}		
		} catch (EOFException ehEOF) {
			FileToAppend.Close();
		}

		return dwBytesWritten;
	}



	/**
	 * Copies exactly indwLength bytes from inDataFile's input stream, opened on first use as the
	 * Read methods do, into one buffer before writing, so memory use grows with indwLength; a
	 * source that ends sooner throws EOFException.
	 */
	public boolean WriteFromFile(DataFile inDataFile, int indwLength) throws IOException {

		if ((inDataFile == null) || (indwLength <= 0)) return false;
		boolean bCanWrite = CanWriteData();
		if (!bCanWrite) bCanWrite = CreateDataOutputStream();
		if (!bCanWrite) return false;		

		byte[] abyBuffer = new byte[indwLength];
		if (!inDataFile.CanReadData()) inDataFile.CreateDataInputStream();
		inDataFile.GetInputStream().readFully(abyBuffer);

		mDataOut.write(abyBuffer);
		return true;	

	}



	public String GetFilename() {
		if (mFilename != null) return mFilename;
		return null;
	}

	/**
	 * Returns null while no input stream is open, which is why WriteFromFile opens the source's
	 * stream before calling this.
	 */
	public DataInputStream GetInputStream() {
		if (CanReadData()) return mDataIn;
		return null;
	}

	/**
	 * Counts bytes by reading a separate DataFile on the same name until EOFException, so this
	 * object's own streams and read position are untouched; a 20-byte file yields 20.
	 */
	public int Size() throws IOException {

		if (mFilename == null) throw new IOException("Exception: Unable to get file size as filename is null.");
		DataFile TmpDataFile = new DataFile(mFilename);
		boolean bCanRead = TmpDataFile.CanReadData();
		if (!bCanRead) bCanRead = TmpDataFile.CreateDataInputStream();
		int dwBytesWritten = 0;
		if (bCanRead) {
			try {
				for(;;) {
					TmpDataFile.ReadByte();
					dwBytesWritten++;
				}
			} catch (EOFException ehEOF) {			
				// end of file reached, every byte has been counted
			}
			TmpDataFile.Close();
		}

		return dwBytesWritten;

	}

	public boolean Delete() {
		// Removes the file from storage; streams this object holds are not closed here.
		if (mFilename != null) return (Gdx.files.getFileHandle(ROOT_DIR + "/" + mFilename, FileType.External)).delete();
		return false;
	}






	public void Close() throws IOException {

		if (CanWriteData()) {
			mDataOut.close();
			mDataOut = null;
		}	

		if (CanReadData()) {
			mDataIn.close();
			mDataIn = null;
		}	

		// With the name cleared, CanWriteData and CanReadData return false and both Create methods
		// refuse to open, so this object cannot be reused.
		if (mFilename != null) mFilename = null;



	}




	private final boolean CanWriteData() {
		return (mFilename != null) && (mDataOut != null);
	}






	private final boolean CanReadData() {
		return (mFilename != null) && (mDataIn != null);
	}








	private boolean CreateDataOutputStream() {

		if ((mFilename != null) && (mDataOut == null)) {
			FileHandle Dir = Gdx.files.getFileHandle(ROOT_DIR,FileType.External);
			if ((Dir != null) && (Dir.isDirectory() == false)) Dir.mkdirs();
			FileHandle File = Gdx.files.getFileHandle(ROOT_DIR + "/" + mFilename,FileType.External);
			// write(false) truncates, so opening the output discards whatever the file held
			// before.
			mDataOut = new DataOutputStream(File.write(false));
		}

		// Also true when a stream was already open; false only when mFilename is null.
		return (mDataOut != null) ? true : false;
	}




	private boolean CreateDataInputStream() {

		if ((mFilename != null) && (mDataIn == null)) {
			FileHandle Dir = Gdx.files.getFileHandle(ROOT_DIR, FileType.External);
			if ((Dir != null) && (Dir.isDirectory() == false)) Dir.mkdirs();
			FileHandle File = Gdx.files.getFileHandle(ROOT_DIR + "/" + mFilename,FileType.External);
			// Input starts at byte 0 and is independent of mDataOut, so reading does not disturb a
			// write in progress.
			mDataIn = new DataInputStream(File.read());
		}

		return (mDataIn != null) ? true : false;
	}





	/**
	 * Unlike ResetIn, this reopens the input at once, so the next read starts at byte 0; it does
	 * nothing when the filename is null.
	 */
	public void ResetInputStream() throws Exception {
		if (CanReadData()) {
			mDataIn.close();
			mDataIn = null;
		}

		if ((mFilename != null) && (mDataIn == null)) {
			FileHandle Dir = Gdx.files.getFileHandle(ROOT_DIR, FileType.External);
			if ((Dir != null) && (Dir.isDirectory() == false)) Dir.mkdirs();
			FileHandle File = Gdx.files.getFileHandle(ROOT_DIR + "/" + mFilename,FileType.External);
			mDataIn = new DataInputStream(File.read());
		}
	}

}
