package pridevo.com.mhbklik.data.repositories.paymentinstruction;

import io.reactivex.Single;

public interface AccountPaymentInstructionRepository {

    /**
     * Both values go to the endpoint unchanged, as the account id and currency of its path.
     */
    Single loadPaymentInstruction(String accountNumber, String currency);
}
