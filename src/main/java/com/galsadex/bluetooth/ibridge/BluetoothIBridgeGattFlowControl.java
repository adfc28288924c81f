/*
 * Drives serial-style writes over a GATT connection. onCharacteristicDiscovered picks the write,
 * notify and credit characteristics by UUID. onDescriptorWritten chains the credit notification
 * after the data notification. onCreditReceived adds peer-granted credits, which write spends one
 * per chunk. write splits a buffer into 20-byte chunks and pauses between them, so it blocks its
 * caller, while credit is shared with the callback thread. After reset, write does nothing until
 * discovery runs again.
 */
package com.galsadex.bluetooth.ibridge;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.UUID;

public class BluetoothIBridgeGattFlowControl {
	static final String CCC_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
	
	static final String SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb";
	static final String CHAR_FF01_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
	static final String CHAR_FF02_UUID = "0000ff02-0000-1000-8000-00805f9b34fb";
	static final String CHAR_FF03_UUID = "0000ff03-0000-1000-8000-00805f9b34fb";
	
	/**
	 * Chunk size in bytes for each characteristic write; in MTU mode a 45-byte buffer goes out as
	 * 20, 20 and 5 bytes.
	 */
	static final int MTU_PAYLOAD_SIZE = 20;
	
	private BluetoothGattCharacteristic writeCharacteristic;
	private BluetoothGattCharacteristic extraCharacteristic;
	private BluetoothGattCharacteristic notifyCharacteristic;
	private BluetoothGattCharacteristic creditCharacteristic;
	private BluetoothGatt gatt;
	
	/**
	 * Write credits granted by the peer: raised by onCreditReceived, lowered once per chunk sent,
	 * and checked only when a credit characteristic was found.
	 */
	volatile int credit;
	
	private boolean mtuMode = false;
	
	public BluetoothIBridgeGattFlowControl(BluetoothGatt gatt) {
			this.gatt = gatt;
			credit = 0;
	}
	
	public void reset() {
			credit = 0;
			writeCharacteristic = null;
			extraCharacteristic = null;
			notifyCharacteristic = null;
			creditCharacteristic = null;
			mtuMode = false;

	}
	
	@SuppressLint("NewApi")
	public void onCharacteristicDiscovered(BluetoothGattCharacteristic characteristic) {
		
		String characteristicUUID = characteristic.getUuid().toString();
		
		// This one characteristic serves as both the write and the notify target, and it selects
		// unpadded chunks in write.
		if(characteristicUUID.equals("0000ff61-0000-1000-8000-00805f9b34fb"))
		{
			mtuMode = true;
			writeCharacteristic = characteristic;
			notifyCharacteristic = characteristic;
		} 
		
		// The checks are independent, so whichever of ff61, ff02, cd20 or fff2 is discovered last
		// stays as the write target.
		if(characteristicUUID.equals("0000ff02-0000-1000-8000-00805f9b34fb"))
		{
			writeCharacteristic = characteristic;
		}  
		
		if(characteristicUUID.equals("0000ff01-0000-1000-8000-00805f9b34fb"))
		{
			notifyCharacteristic = characteristic;
		} 
		
		// Finding the credit characteristic restarts the count, so no credited chunk goes out
		// until the peer grants credits.
		if(characteristicUUID.equals("0000ff03-0000-1000-8000-00805f9b34fb"))
		{
			creditCharacteristic = characteristic;
			credit = 0;
		} 
		
		if(characteristicUUID.equals("0000cd20-0000-1000-8000-00805f9b34fb"))
		{
			writeCharacteristic = characteristic;
		} 
		
		if(characteristicUUID.equals("0000fff2-0000-1000-8000-00805f9b34fb"))
		{
			writeCharacteristic = characteristic;
		} 
	}

	@SuppressLint("NewApi")
	public void onDescriptorWritten(BluetoothGatt gatt,BluetoothGattDescriptor descriptor, int status) {

		
		// Notification on the credit characteristic is requested only after the ff01 or ff61
		// descriptor write completes, so the two descriptor writes run one after the other.
		if(BluetoothIBridgeGattFlowControl.CHAR_FF01_UUID.equals(descriptor.getCharacteristic().getUuid().toString()))
		{
			if(creditCharacteristic != null)
			 enableNotification(creditCharacteristic,true);	
		}
		
		if("0000ff61-0000-1000-8000-00805f9b34fb".equals(descriptor.getCharacteristic().getUuid().toString()))
		{
			if(creditCharacteristic != null)
			 enableNotification(creditCharacteristic,true);	
		}
	}
	
	@SuppressLint("NewApi")
	public void onCreditReceived(BluetoothGattCharacteristic characteristic) {

		if(BluetoothIBridgeGattFlowControl.CHAR_FF03_UUID.equals(characteristic.getUuid().toString()))
		{
			byte[] data = characteristic.getValue();
			if(data == null || data.length < 2)
			{
				return;
			}
			// Byte 0 is the message type. The byte is signed, so {1, 5} adds 5 while {1, 0x80}
			// reads as -128 and is ignored, as is any grant that would push credit past
			// Integer.MAX_VALUE.
			if(data[0] == 1)
			{
				 // the peer grants more write credits
				 if(data[1] > 0 && credit <= Integer.MAX_VALUE - data[1])
				 {
					 // Incrementing a volatile is not atomic, so it runs under the object lock, as
					 // does the decrement in write.
					 synchronized (this) { credit += data[1]; }
				 }
				 BluetoothIBridgeAdapter.log("onDataChangeed credit : " + credit + "   data[1] : " + data[1]);
			} else if(data[0] == 2 && data.length >= 3)
			{
				 byte headNum = data[1];
				 byte tailNum = data[2];
			}
		}
				

	}
	
	@SuppressLint("NewApi")
	void enableNotification(BluetoothGattCharacteristic characteristic, boolean enable) 
	{
		// setCharacteristicNotification only turns delivery on locally. For ff01 and ff03 the CCC
		// descriptor is also written, so the peer starts sending; ff61 gets only the local switch.
		if (gatt != null) {
			gatt.setCharacteristicNotification(characteristic, enable);

			if( BluetoothIBridgeGattFlowControl.CHAR_FF01_UUID.equals(characteristic.getUuid().toString())  || BluetoothIBridgeGattFlowControl.CHAR_FF03_UUID.equals(characteristic.getUuid().toString()) )
			{
				characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(BluetoothIBridgeGattFlowControl.CCC_DESCRIPTOR_UUID));
				if (clientConfig != null) {
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(clientConfig);
				}
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void write(byte [] buffer,int count)
	{
		
		if (writeCharacteristic == null || writeCharacteristic == null) 
		{
			return ;
		}

		int properties = writeCharacteristic.getProperties();
		// A characteristic that allows neither kind of write is skipped without error.
		if ((properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
			return ;
		}
		
			// count must not exceed buffer.length, or System.arraycopy throws.
			if(mtuMode)
			{
				BluetoothIBridgeAdapter.log("write Gatt data in Connections : length = " + count);
				
				int index = 0;
				while(count > 0)
				{
					byte sendData[];
					// The last chunk takes only the bytes left.
					if(count >= MTU_PAYLOAD_SIZE)
					{
						sendData = new byte[MTU_PAYLOAD_SIZE];
					 	System.arraycopy(buffer, index, sendData, 0, MTU_PAYLOAD_SIZE);
					}
					else
					{
						sendData = new byte[count];
					 	System.arraycopy(buffer, index, sendData, 0,count);	
					}
			
					// with a credit characteristic, a chunk is only sent while credits remain
					if(creditCharacteristic != null)
					{
						BluetoothIBridgeAdapter.log("write Gatt data in Connections (MTUCharacteristic): credit = " + credit);
						if(credit > 0)
						{
							writeCharacteristic.setValue(sendData);
							writeGattCharacteristic(writeCharacteristic);
							synchronized (this) { credit --; }
						}
					} else
					{
						if(writeCharacteristic != null)
						{
							writeCharacteristic.setValue(1,BluetoothGattCharacteristic.FORMAT_UINT8,0);
							writeCharacteristic.setValue(sendData);
							writeGattCharacteristic(writeCharacteristic);
						}
					}
				 	
				 	// Both counters move by a full chunk even after a short one: with count 45
				 	// they go 45, 25, 5, -15, and then the loop ends.
				 	index += MTU_PAYLOAD_SIZE;
				 	count  -= MTU_PAYLOAD_SIZE;
				 	
					// The 100 ms pause paces the chunks. An interrupt restores the flag and
					// abandons the chunks not yet sent.
					try {
							Thread.sleep(100);
							} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							return;
							}
				}

			} else
			{
				BluetoothIBridgeAdapter.log("write Gatt data in Connections : length = " + count);
				
				int index = 0;
				while(count > 0)
				{
					// every chunk is sent as a full 20-byte packet
					byte sendData[] = new byte[MTU_PAYLOAD_SIZE];
					
					if(count >= MTU_PAYLOAD_SIZE)
					{
					 	System.arraycopy(buffer, index, sendData, 0, MTU_PAYLOAD_SIZE);
					}
					else
					{
					 	// A short final chunk keeps trailing zeros: 5 data bytes go out followed
					 	// by 15 zero bytes.
					 	System.arraycopy(buffer, index, sendData, 0,count);	
					}
			
					if(creditCharacteristic != null)
					{
						BluetoothIBridgeAdapter.log("write Gatt data in Connections (MTUCharacteristic): credit = " + credit);
						if(credit > 0)
						{
							writeCharacteristic.setValue(sendData);
							// The default write type asks the peer to acknowledge each chunk.
							writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
						    writeGattCharacteristic(writeCharacteristic);
							synchronized (this) { credit --; }
						}
					} else
					{
						Log.e("UUID ---- Write",writeCharacteristic.getUuid().toString());
						writeCharacteristic.setValue(sendData);
						writeGattCharacteristic(writeCharacteristic);
					}
						
				 	index += MTU_PAYLOAD_SIZE;
				 	count  -= MTU_PAYLOAD_SIZE;
				 	
					try {
							Thread.sleep(100);
							} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							return;
							}
				}
			}

	
	}
	
	@SuppressLint("NewApi")
	void writeGattCharacteristic(BluetoothGattCharacteristic c)
	{
		if (gatt != null) {
			 gatt.writeCharacteristic(c);
		}
	}
}
