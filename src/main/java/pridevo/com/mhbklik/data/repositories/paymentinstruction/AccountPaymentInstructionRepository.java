package pridevo.com.mhbklik.data.repositories.paymentinstruction;

import io.reactivex.Single;

public interface AccountPaymentInstructionRepository {

    /**
     * Both values go to the endpoint unchanged; the meaning of kind is left to the server.
     */
    Single loadPaymentInstruction(String accountNumber, String kind);
}
