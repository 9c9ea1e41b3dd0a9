// Stand-in for the camera plug-in's reply target for an answer that is not used: it ignores the answer.
package reply;

import consumer.ResultConsumer;

public class EmptyReply implements ResultConsumer {
    @Override
    public void accept(Object value) {
    }
}
