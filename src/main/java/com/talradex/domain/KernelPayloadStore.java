package com.talradex.domain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import codec.MethodNameDecoder;

import support.DebugLog;
import support.StringDecoder;

/*
      Store the min and max kernel payloads as key value pairs along with their sequence numbers and store times
 */

public class KernelPayloadStore {

    // State of the opaque guard checks
    public static
            int guardState;
    public static
            int guardFactor;
    public static
            int guardModulus;
    public static
            int guardTarget;
    public static int
            constantTwentyTwo() {
        return 22;
    }

    public static int
            constantOne() {
        return 1;
    }

    public static int
            constantTwo() {
        return 2;
    }

    public static int
            constantZero() {
        return 0;
    }

    private
            Map<String, String> minKernelPayload;

    private
            Map<String, String> maxKernelPayload;

    private
            AtomicInteger minPayloadSequence;
    private
            AtomicInteger maxPayloadSequence;

    private
            AtomicBoolean isPayloadPersisted;


    private
            long minPayloadTimestamp;

    private
            long maxPayloadTimestamp;

    public
            KernelPayloadStore () {

        minKernelPayload = new HashMap<>();
        maxKernelPayload = new HashMap<>();

        minPayloadSequence = new AtomicInteger(0);
        maxPayloadSequence = new AtomicInteger(0);

        isPayloadPersisted = new AtomicBoolean(false);

        minPayloadTimestamp = System.currentTimeMillis();

        maxPayloadTimestamp = System.currentTimeMillis();

    }

    public
            Map<String, String> getMaxPayload () {
        int state = guardState;
        if (state * (guardFactor + state) % guardModulus != 0) {
            guardState = constantTwentyTwo();
            guardTarget = 92;
        }
        Map<String, String> payload;
        int check;
        int target;
        try {
            payload = this.maxKernelPayload;
            check = (guardState + guardFactor) * guardState % guardModulus;
            target = guardTarget;
        } catch (Exception e) {
            throw e;
        }
        if (check != target) {
            try {
                guardState = 37;
                guardTarget = constantTwentyTwo();
            } catch (Exception e) {
                throw e;
            }
        }
        return payload;
    }

    public
            int getMaxPayloadAge () {
        int divisor = 0;
        while (true) {
            try {
                // Always fails; the result is computed in the handler
                divisor /= 0;
            } catch (Exception e) {
                guardState = constantTwentyTwo();
                long now;
                long storedAt;
                try {
                    now = System.currentTimeMillis();
                    storedAt = this.maxPayloadTimestamp;
                } catch (Exception inner) {
                    throw inner;
                }
                return (int) (now - storedAt);
            }
            if ((guardState + constantOne()) * guardState % guardModulus != guardTarget) {
                guardState = 12;
                guardTarget = 53;
            }
        }
    }

    public
            int getMaxPayloadSequence () {
        AtomicInteger sequence;
        try {
            sequence = this.maxPayloadSequence;
        } catch (Exception e) {
            throw e;
        }
        int check = (guardState + constantOne()) * guardState;
        int modulus = guardModulus;
        if (check % modulus != guardTarget) {
            guardState = 92;
            guardTarget = 50;
            int state = guardState;
            if (state * (guardFactor + state) % modulus != 0) {
                guardState = constantTwentyTwo();
                guardTarget = 28;
            }
        }
        try {
            return sequence.get();
        } catch (Exception e) {
            throw e;
        }
    }

    public
            Map<String, String> getMinPayload () {
        int state = guardState;
        if (state * (guardFactor + state) % guardModulus != 0) {
            guardState = constantTwentyTwo();
            guardTarget = 0;
        }
        Map<String, String> payload;
        try {
            payload = this.minKernelPayload;
        } catch (Exception e) {
            throw e;
        }
        int current = guardState;
        if (current * (guardFactor + current) % guardModulus != 0) {
            guardState = 66;
            guardTarget = constantTwentyTwo();
        }
        return payload;
    }

    public
            int getMinPayloadAge () {
        try {
            int state = guardState;
            if (state * (guardFactor + state) % guardModulus != 0) {
                guardState = 33;
                guardTarget = constantTwentyTwo();
            }
            long now;
            Exception failure;
            try {
                now = System.currentTimeMillis();
            } catch (Exception e) {
                throw e;
            }
            int current = guardState;
            if ((guardFactor + current) * current % guardModulus != guardTarget) {
                guardState = 78;
                guardTarget = 25;
            }
            try {
                return (int) (now - this.minPayloadTimestamp);
            } catch (Exception e) {
                failure = e;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public
            int getMinPayloadSequence () {
        return this.minPayloadSequence.intValue();
    }

    public
            boolean isPayloadPersisted () {
        int state = guardState;
        if ((guardFactor + state) * state % guardModulus != guardTarget) {
            guardState = constantTwentyTwo();
            guardTarget = constantTwentyTwo();
            int current = guardState;
            if (current * (guardFactor + current) % guardModulus != 0) {
                guardState = constantTwentyTwo();
                guardTarget = constantTwentyTwo();
            }
        }
        try {
            return this.isPayloadPersisted.get();
        } catch (Exception e) {
            throw e;
        }
    }

    public
       void setMaxKernelPayload (Map<String, String> maxKernelPayload) {
        int state = guardState;
        if (state * (guardFactor + state) % guardModulus != 0) {
            guardState = constantTwentyTwo();
            guardTarget = 71;
        }
        int probe = constantTwentyTwo();
        if (probe * (guardFactor + probe) % guardModulus != 0) {
            guardState = 88;
            guardTarget = constantTwentyTwo();
        }

        if (!maxKernelPayload.equals(this.maxKernelPayload)) {
            this.maxKernelPayload = maxKernelPayload;

            this.maxPayloadSequence.getAndIncrement();

            this.maxPayloadTimestamp = System.currentTimeMillis();

            this.isPayloadPersisted.set(false);
        }
    }

    public
       void setMinKernelPayload (Map<String, String> minKernelPayload) {
        long now;
        try {
            if (minKernelPayload.equals(this.minKernelPayload)) {
                return;
            }

            this.minKernelPayload = minKernelPayload;

            this.minPayloadSequence.getAndIncrement();

            now = System.currentTimeMillis();
        } catch (Exception e) {
            throw e;
        }
        try {
            this.minPayloadTimestamp = now;

            this.isPayloadPersisted.set(false);
        } catch (Exception e) {
            throw e;
        }

        int state = guardState;
        if ((guardFactor + state) * state % guardModulus != guardTarget) {
            int probe = constantTwentyTwo();
            if (probe * (guardFactor + probe) % guardModulus != 0) {
                guardState = 79;
                guardTarget = 42;
            }
            guardState = constantTwentyTwo();
            guardTarget = 78;
        }
    }

    public
       void setPayloadPersisted (boolean value) {
        try {
            Exception failure;
            try {
                if ((guardState + guardFactor) * guardState % guardModulus != guardTarget) {
                    guardState = constantTwentyTwo();
                    guardTarget = constantTwentyTwo();
                }
            } catch (Exception e) {
                throw e;
            }
            int state = guardState;
            if ((guardFactor + state) * state % guardModulus != constantZero()) {
                guardState = 79;
                guardTarget = 25;
            }
            try {
                this.isPayloadPersisted.set(value);
                return;
            } catch (Exception e) {
                try {
                    throw e;
                } catch (Exception inner) {
                    failure = inner;
                }
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    private
        Map<String, String> toMap(String[] headers) {
        try {
            Map<String, String> kernelPayloadMap = new HashMap<>();

            if (headers != null && headers.length % 2 == 0) {

                for (int i = 0; i < headers.length; i += 2) {
                    int state = guardState;
                    if ((guardFactor + state) * state % guardModulus != guardTarget) {
                        guardState = constantTwentyTwo();
                        guardTarget = 17;
                    }

                    int valIdx = i + 1;

                    if (valIdx < headers.length) {
                        if (headers[valIdx] == null) {
                            // Decode the error message through the decoder method resolved by its encoded name
                            Method method = StringDecoder.class
                                    .getMethod(MethodNameDecoder.decode("",
                                    '1', '\u0004'), String.class, char.class, char.class);
                            Object[] args = {"", '1', '\u0004'};
                            Object result;
                            try {
                                result = method.invoke(null, args);
                            } catch (InvocationTargetException ex) {
                                throw ex.getCause();
                            }
                            Exception failure = new Exception((String) result);
                            int current = guardState;
                            if (current * (guardFactor + current) % guardModulus != 0) {
                                guardState = constantTwentyTwo();
                                guardTarget = constantTwentyTwo();
                            }
                            throw failure;
                        }
                        kernelPayloadMap.put(headers[i], headers[valIdx]);
                    }
                }

                return kernelPayloadMap;
            }

            Method method = StringDecoder.class
                    .getMethod(MethodNameDecoder.decodeWithKey("",
                    '\u00fb', 'm', '\u0002'), String.class, char.class, char.class);
            Object[] args = {"", '5', '\u0005'};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            throw new Exception((String) result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public
        void storeMaxHeaders (String[] headers) {
        try {
            int state = guardState;
            if (state * (guardFactor + state) % guardModulus != 0) {
                guardState = 4;
                guardFactor = 99;
            }
            int divisor = 1;
            Exception error;
            try {

                setMaxKernelPayload(toMap(headers));
            }

            catch (Exception caught) {
                Method method = StringDecoder.class
                        .getMethod(MethodNameDecoder.decode("", '5', '\u0005'),
                        String.class, char.class, char.class, char.class);
                Object[] args = {"", '\t', 'P', '\u0003'};
                Object result;
                try {
                    try {
                        result = method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                } catch (Exception ex) {
                    try {
                        throw ex;
                    } catch (Exception rethrown) {
                        throw rethrown;
                    }
                }
                try {
                    DebugLog.log((String) result, caught.toString());
                    return;
                } catch (Exception ex) {
                    try {
                        throw ex;
                    } catch (Exception rethrown) {
                        throw rethrown;
                    }
                }
            }
            try {
                // Always fails; the handler finishes the call
                while (true) {
                    divisor /= 0;
                }
            } catch (Exception ex) {
                try {
                    guardState = 21;
                    return;
                } catch (Exception inner) {
                    error = inner;
                }
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public
        void storeMinHeaders (String[] headers) throws Throwable {
        if ((guardState + constantOne()) * guardState % guardModulus != constantZero()) {
            guardState = 70;
            guardModulus = constantTwentyTwo();
        }
        try {

            setMinKernelPayload(toMap(headers));
        }

        catch (Exception e) {
            Method method = StringDecoder.class
                    .getMethod(MethodNameDecoder.decode("", '\u00b8',
                    '\u0002'), String.class, char.class, char.class, char.class);
            Object[] args = {"", '\u00b4', '\u007f', '\u0001'};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            DebugLog.log((String) result, e.toString());
            return;
        }
        int state = guardState;
        if (state * (guardFactor + state) % guardModulus != 0) {
            guardState = constantTwentyTwo();
            guardFactor = 91;
        }
    }

    private
            static
            String TAG;

    static {
        try {
            TAG = "";
            guardState = 34;
            guardFactor = 1;
            guardModulus = 2;
            int state = guardState;
            if ((guardFactor + state) * state % guardModulus != guardTarget) {
                guardState = constantTwentyTwo();
                guardTarget = constantTwentyTwo();
            }
            // Decode the tag through the decoder method resolved by its encoded name
            Method method = StringDecoder.class
                    .getMethod(MethodNameDecoder.decode("", '-', '\0'),
                    String.class, char.class, char.class);
            Object[] args = {TAG, '\u0010', '\u0002'};
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            TAG = (String) result;
            if ((constantTwentyTwo() + guardFactor) * constantTwentyTwo() % guardModulus
                    != guardTarget) {
                guardState = 25;
                guardTarget = constantTwentyTwo();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
