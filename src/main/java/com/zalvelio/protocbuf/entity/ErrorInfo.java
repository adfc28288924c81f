package com.zalvelio.protocbuf.entity;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import static com.zalvelio.protocbuf.entity.ProtoSchema.field;
import static com.zalvelio.protocbuf.entity.ProtoSchema.message;

/**
 * error_info.proto: the watch answers a request it cannot serve with command ErrorCMD (153) and an
 * ErrorPull naming the refused command and the reason.
 */
public final class ErrorInfo {

    private static final Descriptors.FileDescriptor descriptor = ProtoSchema.build(ProtoSchema.file("error_info.proto")
            .addMessageType(message("ErrorPull",
                    field("cmd", 1, Type.TYPE_UINT32),
                    field("error_code", 2, Type.TYPE_UINT32))));

    private ErrorInfo() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Unlike the replies of the other files, parseFrom reports malformed data as the checked
     * InvalidProtocolBufferException, which BaseAction catches while it logs the error packet.
     */
    public static final class ErrorPull extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = descriptor.findMessageTypeByName("ErrorPull");

        private ErrorPull(byte[] data) throws InvalidProtocolBufferException {
            super(parse(TYPE, data));
        }

        public static ErrorPull parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new ErrorPull(data);
        }

        public int getCmd() {
            return getInt("cmd");
        }

        public int getErrorCode() {
            return getInt("error_code");
        }
    }
}
